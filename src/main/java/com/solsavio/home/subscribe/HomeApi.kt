/*
 * Retrofit GET endpoints of the home module, banners and trusted time, each answered inside
 * ApiResponse. HomeSubscribe forwards to a proxy of this interface.
 */
package com.solsavio.home.subscribe

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.home.model.BannerModel
import io.reactivex.rxjava3.core.Flowable
import retrofit2.http.GET

interface HomeApi {

    /**
     * 首页轮播图
     */
    @GET("shimakaze/banner/list")
    fun getBannerList(): Flowable<ApiResponse<List<BannerModel>>>

    /**
     * 可信时间（毫秒），拍照取证以此为准
     */
    @GET("swallow/time")
    fun getTrustedTime(): Flowable<ApiResponse<Long>>
}
