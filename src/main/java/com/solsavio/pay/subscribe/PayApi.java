package com.solsavio.pay.subscribe;

import com.solsavio.common.http.repository.ApiResponse;
import com.solsavio.common.model.PageModel;
import com.solsavio.pay.model.BalanceModel;
import com.solsavio.pay.model.OrderModel;
import com.solsavio.pay.model.OrderPayModelV2;

import io.reactivex.rxjava3.core.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The payment backend: recharge orders, the order list, the points balance and paying evidence
 * from it. In Java for the same reason as AccountApi.
 */
public interface PayApi {

    /**
     * Create a recharge order: {amount, channel, payType ("0" Alipay, "1" WeChat), phoneNumber,
     * thirdPartSchema?}. The order stays unpaid until the payment provider confirms it.
     */
    @POST("swallow/order/recharge")
    Flowable<ApiResponse<OrderPayModelV2>> createRechargeOrder(@Body RequestBody requestBody);

    /** Pay a pending recharge order again: {orderNo, payType}; answered like createRechargeOrder. */
    @POST("swallow/order/pay")
    Flowable<ApiResponse<OrderPayModelV2>> payOrder(@Body RequestBody requestBody);

    /** Orders, one page: {type ("1" recharge, "2" evidence), current, limit, orderStatus?}. */
    @POST("swallow/order/list")
    Flowable<ApiResponse<PageModel<OrderModel>>> getOrderList(@Body RequestBody requestBody);

    /** Points balance. */
    @GET("swallow/account/balance")
    Flowable<ApiResponse<BalanceModel>> getBalance();

    /** Pay one evidence record from the balance. */
    @POST("swallow/pay/attestation/{attestationId}")
    Flowable<ApiResponse<Object>> payAttestation(@Path("attestationId") String attestationId);

    /** Pay several evidence records from the balance: {list: [attestationId..]}. */
    @POST("swallow/pay/attestations")
    Flowable<ApiResponse<Object>> payAttestationList(@Body RequestBody requestBody);
}
