package com.solsavio.evidence.subscribe;

import com.solsavio.common.http.repository.ApiResponse;
import com.solsavio.common.model.PageModel;
import com.solsavio.evidence.model.AccessDetailModel;
import com.solsavio.evidence.model.AccessZipModel;
import com.solsavio.evidence.model.ChainModel;
import com.solsavio.evidence.model.EvidenceDetailModel;
import com.solsavio.evidence.model.EvidenceModel;
import com.solsavio.evidence.model.OnlineModel;
import com.solsavio.evidence.model.UserEvidenceExpireSummaryDto;
import com.solsavio.pay.model.OrderModel;

import java.util.ArrayList;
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
 * The evidence backend: scene evidence lists and details, chain (file/hash) and online
 * attestations, labels, the zip of an attestation's files, and the expiry summary. In Java for
 * the same reason as AccountApi (platform-typed data, so callers pick the nullability).
 */
public interface EvidenceApi {

    /** Records reaching the end of their storage today, and within the reminder window. */
    @GET("swallow/attestation/expire/summary")
    Flowable<ApiResponse<UserEvidenceExpireSummaryDto>> queryExpireSummary();

    /** Detail of a chain or online attestation (query ano, haveHtml, type). */
    @GET("swallow/attestation/access/detail")
    Flowable<ApiResponse<AccessDetailModel>> getAccessDetail(@QueryMap Map<String, Object> params);

    /** Download address of an attestation's zip (query type, evidenceExtCode). */
    @GET("swallow/attestation/zip/address/{ano}")
    Flowable<ApiResponse<ArrayList<AccessZipModel>>> accessZip(@Path("ano") String ano,
                                                               @QueryMap Map<String, String> params);

    /** Detail of one scene-evidence record. */
    @GET("swallow/attestation/site/{attestationId}")
    Flowable<ApiResponse<EvidenceDetailModel>> getEvidenceDetail(@Path("attestationId") String attestationId);

    /**
     * Scene-evidence records, one page: {current, limit, type ("1" uploaded, "2" not uploaded),
     * evidenceType?, filterEvidenceType?, storageStatus?, parentId?, keyword?, labelOrLocation?}.
     */
    @POST("swallow/attestation/site/list")
    Flowable<ApiResponse<PageModel<EvidenceModel>>> getAttestationList(@Body RequestBody requestBody);

    /** Chain attestations, one page (query pageNum, pageSize, attestationType?, storageStatus?, keyword?). */
    @GET("swallow/attestation/chain/list")
    Flowable<ApiResponse<PageModel<ChainModel>>> getChainList(@QueryMap Map<String, String> params);

    /** Attest uploaded files on the chain: {label, fileHashList: [ChainFile], payChannel}. */
    @POST("swallow/attestation/chain/file")
    Flowable<ApiResponse<Object>> submitFileList(@Body RequestBody requestBody);

    /** Attest a bare hash on the chain: {label, fileHash: {hash: name}, payChannel}. */
    @POST("swallow/attestation/chain/hash")
    Flowable<ApiResponse<Object>> submitFileHash(@Body RequestBody requestBody);

    /** Label of a chain attestation: {fileLabel}. */
    @PUT("swallow/attestation/chain/label/{id}")
    Flowable<ApiResponse<Object>> updateFileLabel(@Path("id") String id, @Body RequestBody requestBody);

    /** Label of an online attestation: {evidenceLabel}. */
    @PUT("swallow/attestation/online/label/{id}")
    Flowable<ApiResponse<Object>> updateEvidenceLabel(@Path("id") String id, @Body RequestBody requestBody);

    /** Online attestations of one kind, one page: {evidenceKind, keyword?, pageNum, pageSize}. */
    @POST("swallow/attestation/online/list")
    Flowable<ApiResponse<PageModel<OnlineModel>>> online(@Body RequestBody requestBody);

    /** Attest the current state of an online page again: {attNo}. */
    @POST("swallow/attestation/online/update")
    Flowable<ApiResponse<Object>> update(@Body RequestBody requestBody);

    /** Renew a record's storage: {attestationId, evidenceType (0 scene, 1 chain/online)}; the order stays WAIT_PAY until paid. */
    @POST("swallow/attestation/storage/renew")
    Flowable<ApiResponse<OrderModel>> renewStorage(@Body RequestBody requestBody);

    /** Retrieve an expired record by e-mail: {attestationId, evidenceType, email}. */
    @POST("swallow/attestation/storage/retrieve")
    Flowable<ApiResponse<Object>> retrieveStorage(@Body RequestBody requestBody);
}
