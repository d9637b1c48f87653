package com.evtetec.dmp.sgai.netlog.calladapter

import com.evtetec.dmp.sgai.netlog.event.NetEventInfo
import io.reactivex.Single
import io.reactivex.SingleObserver

/** A [Single] of a service call's answer that also tells what the network saw of the call ([info]). */
class InfoSingle<T>(
    private val info: NetEventInfo,
    private val source: Single<T>,
) : Single<T>() {

    fun info(): NetEventInfo = info

    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.subscribe(observer)
    }
}
