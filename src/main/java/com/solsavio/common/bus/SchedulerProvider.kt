package com.solsavio.common.bus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** Requests run on the io scheduler and deliver on the main thread. */
object SchedulerProvider {
    @JvmStatic
    fun <T : Any> ioToMain(): FlowableTransformer<T, T> = FlowableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
