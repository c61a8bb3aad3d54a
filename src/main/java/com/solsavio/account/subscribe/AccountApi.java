package com.solsavio.account.subscribe;

import com.solsavio.account.model.CertModel;
import com.solsavio.account.model.FaceAuthModel;
import com.solsavio.account.model.FaceResultModel;
import com.solsavio.account.model.CommissionDetailModel;
import com.solsavio.account.model.CommissionModel;
import com.solsavio.account.model.InvitationModel;
import com.solsavio.account.model.WithdrawalModel;
import com.solsavio.account.model.MessageModel;
import com.solsavio.common.http.repository.ApiResponse;
import com.solsavio.common.model.AuthModel;
import com.solsavio.common.model.MainInfoModel;
import com.solsavio.common.model.PageModel;
import com.solsavio.common.model.UserInfoModel;
import com.solsavio.common.model.UserModel;
import com.solsavio.common.model.UserMsgCodeModel;
import com.solsavio.common.model.UserRoleModel;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The account backend: sign-in and registration, SMS and picture codes, identities, the account
 * tab's counts, certification, KOL invitations, messages and the change of phone number.
 *
 * Written in Java on purpose: Kotlin sees the data type of a Java signature as a platform type,
 * so callers may subscribe with EvidenceResponseSubscriber<X> or <X?> alike (the code does both).
 * Bodies are the JSON that HttpParams.params()/paramsAny() or a JSONObject make.
 */
public interface AccountApi {

    /** Sign in: {phone, password (encrypted) | vcode, imgCode?, notaryId?}. */
    @POST("swallow-user/login")
    Flowable<ApiResponse<UserModel>> login(@Body RequestBody requestBody);

    /** Sign in where the picture code is required: same body, imgCode mandatory. */
    @POST("swallow-user/login/img-code")
    Flowable<ApiResponse<UserModel>> loginWithImageCode(@Body RequestBody requestBody);

    /** Register: {phone, vcode, password (encrypted), imgCode?, notaryId?}. */
    @POST("swallow-user/register")
    Flowable<ApiResponse<Object>> register(@Body RequestBody requestBody);

    /** Reset the password by SMS code: {phone, password (encrypted), vcode, imgCode?, notaryId?}. */
    @PUT("swallow-user/password/reset")
    Flowable<ApiResponse<Object>> resetPassword(@Body RequestBody requestBody);

    /**
     * Send an SMS code: {phone, sendType ("0" sign-in, "1" registration, "2" password reset),
     * notaryId?, code? (answer of the calculation picture)}.
     */
    @POST("swallow-user/sms/code")
    Flowable<ApiResponse<Object>> sendVerifyCode(@Body RequestBody requestBody);

    /** Check an SMS code without using it up: {code, phoneNumber}. */
    @POST("swallow-user/sms/code/verify")
    Flowable<ApiResponse<Object>> verifyPhoneCode(@Body RequestBody requestBody);

    /** Picture code for a phone number (query phone): the PNG, Base64-encoded. */
    @GET("swallow-user/captcha/image")
    Flowable<ApiResponse<String>> getImageCode(@QueryMap Map<String, String> params);

    /** Calculation picture whose answer goes with the SMS request as "code". */
    @GET("swallow-user/captcha/calc")
    Flowable<ApiResponse<UserMsgCodeModel>> getMessageCode();

    /** The identities the signed-in phone can act as. */
    @GET("swallow-user/user/roles")
    Flowable<ApiResponse<List<UserRoleModel>>> getUserRoles();

    /** Switch to one of those identities: a new sign-in answer (new token) for it. */
    @GET("swallow-user/user/switch/{userId}")
    Flowable<ApiResponse<UserModel>> getUserInfo(@Path("userId") String userId);

    /** The signed-in identity. */
    @GET("swallow-user/user/info")
    Flowable<ApiResponse<UserInfoModel>> userInfo();

    /** Its certification. */
    @GET("swallow-user/auth/info")
    Flowable<ApiResponse<AuthModel>> authInfo();

    /** For a sub-account: its main account. */
    @GET("swallow-user/user/main")
    Flowable<ApiResponse<MainInfoModel>> mainInfo();

    /** Unread messages. */
    @GET("swallow-user/news/unread/count")
    Flowable<ApiResponse<Integer>> notifyCount();

    /** Orders awaiting payment. */
    @GET("swallow/order/pending/count")
    Flowable<ApiResponse<Long>> pendingCount();

    /** Withdraw a rejected enterprise certification and stay personal. */
    @PUT("swallow-user/enterprise/auth/give-up")
    Flowable<ApiResponse<Object>> giveUpEnterpriseAuth();

    /**
     * Personal certification by ID-card photos: {type, name, idCard, job, frontPhoto, backPhoto,
     * handPhoto, cardAddress?}.
     */
    @POST("swallow-user/personal/auth")
    Flowable<ApiResponse<CertModel>> realNameAuth(@Body RequestBody requestBody);

    /** Apply to become a KOL: {name, legalCertUrl}. */
    @POST("swallow-user/kol/apply")
    Flowable<ApiResponse<Object>> applyCertification(@Body RequestBody requestBody);

    /** The KOL's invitation code. */
    @GET("swallow-user/kol/invite-code")
    Flowable<ApiResponse<String>> getInviteCode();

    /** People invited by the KOL (query current, size). */
    @GET("swallow-user/kol/invitation/list")
    Flowable<ApiResponse<PageModel<InvitationModel>>> getInvitationList(@QueryMap Map<String, String> params);

    /** The KOL's commission totals. */
    @GET("swallow-user/kol/commission/detail")
    Flowable<ApiResponse<CommissionDetailModel>> getCommissionDetail();

    /** The KOL's commission entries (query current, size). */
    @GET("swallow-user/kol/commission/list")
    Flowable<ApiResponse<PageModel<CommissionModel>>> getCommissionList(@QueryMap Map<String, String> params);

    /** Withdraw commission: {amount, bankName, bank, bankCode, bankExtras, invoiceUrls: [key..]}. */
    @POST("swallow-user/kol/withdrawal")
    Flowable<ApiResponse<Object>> submitWithdrawal(@Body RequestBody requestBody);

    /** The KOL's withdrawals (query current, size). */
    @GET("swallow-user/kol/withdrawal/list")
    Flowable<ApiResponse<PageModel<WithdrawalModel>>> getWithdrawalList(@QueryMap Map<String, String> params);

    /** Messages: {pageNum, pageSize}. */
    @POST("swallow-user/news/list")
    Flowable<ApiResponse<PageModel<MessageModel>>> messageList(@Body RequestBody requestBody);

    /** Mark one message read (query newsId). */
    @PUT("swallow-user/news/read")
    Flowable<ApiResponse<Object>> messageRead(@QueryMap Map<String, String> params);

    /** Delete messages: {ids: [..], isAll}. */
    @POST("swallow-user/news/delete")
    Flowable<ApiResponse<Object>> messageDelete(@Body RequestBody requestBody);

    /** Feedback from the help centre: {content, contact}. */
    @POST("swallow-user/feedback")
    Flowable<ApiResponse<Object>> feedback(@Body RequestBody requestBody);

    /** Set the password after a change of phone: {password, confirmPassword, notaryId}. */
    @PUT("swallow-user/password")
    Flowable<ApiResponse<Object>> setPassword(@Body RequestBody requestBody);

    /** Send an SMS code to the current phone: {code (picture answer), notaryId}. */
    @POST("swallow-user/phone/old/sms")
    Flowable<ApiResponse<Object>> sendSms(@Body RequestBody requestBody);

    /** Check the current phone's SMS code: {oldPhoneSmsCode, notaryId}. */
    @POST("swallow-user/phone/old/verify")
    Flowable<ApiResponse<Object>> verifyOldPhone(@Body RequestBody requestBody);

    /**
     * Send an SMS code to the new phone: {code, newPhoneNumber, notaryId, verifyType
     * "OLD_PHONE_SMS"} or {faceTicket, newPhoneNumber, notaryId, verifyType "FACE"}.
     */
    @POST("swallow-user/phone/new/sms")
    Flowable<ApiResponse<Object>> sendPhoneChangeSms(@Body RequestBody requestBody);

    /** Bind the new phone with its SMS code: {smsCode, notaryId}. */
    @PUT("swallow-user/phone/new/bind")
    Flowable<ApiResponse<Object>> bindNewPhone(@Body RequestBody requestBody);

    /** Start a face verification: {notaryId, returnUrl}. */
    @POST("swallow-user/personal/ali/face/init")
    Flowable<ApiResponse<FaceAuthModel>> initFaceAuth(@Body RequestBody requestBody);

    /** Result of a face verification: {certifyId, notaryId}. */
    @POST("swallow-user/personal/ali/face/result")
    Flowable<ApiResponse<FaceResultModel>> getFaceResult(@Body RequestBody requestBody);
}
