/*
 * Singleton that presenters call in place of HomeApi. Each method returns the proxy's Flowable
 * unchanged, so scheduling and subscribing stay with the caller.
 */
package com.solsavio.home.subscribe

import com.solsavio.common.http.factory.RetrofitFactory
import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.home.model.BannerModel
import io.reactivex.rxjava3.core.Flowable

/**
 * Forwards every HomeApi call to one Retrofit proxy, built on first use.
 */
object HomeSubscribe : HomeApi {

    /**
     * by lazy is synchronized by default, so concurrent first calls still create only one proxy.
     */
    private val homeApi: HomeApi by lazy { RetrofitFactory.instance.create(HomeApi::class.java) }

    override fun getBannerList(): Flowable<ApiResponse<List<BannerModel>>> {
        return homeApi.getBannerList()
    }

    override fun getTrustedTime(): Flowable<ApiResponse<Long>> {
        return homeApi.getTrustedTime()
    }
}
