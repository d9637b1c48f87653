/*
 * Retrofit asks the factory once per service method; only InfoSingle return types get an adapter,
 * which wraps each call in a deferred single. One NetEventInfo is made per adapted call and shared
 * by every subscription, so a later run writes over an earlier one's figures.
 */
package com.evtetec.dmp.sgai.netlog.calladapter

import com.evtetec.dmp.sgai.netlog.event.NetEventInfo
import com.evtetec.dmp.sgai.netlog.event.NetEventListener
import io.reactivex.Scheduler
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Lets a Retrofit service return [InfoSingle]: each subscription runs the call on [scheduler],
 * answers its body (an unsuccessful answer fails with [HttpException]) and has the client's
 * [NetEventListener] fill the single's [NetEventInfo].
 */
class NetEventInfoCallAdapterFactory(private val scheduler: Scheduler) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for any other return type.
        if (getRawType(returnType) != InfoSingle::class.java) return null
        check(returnType is ParameterizedType) { "InfoSingle return type must be parameterized as InfoSingle<Foo>" }
        return Adapter<Any>(getParameterUpperBound(0, returnType), scheduler)
    }

    private class Adapter<R : Any>(
        private val responseType: Type,
        private val scheduler: Scheduler,
    ) : CallAdapter<R, InfoSingle<R>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<R>): InfoSingle<R> {
            val info = NetEventInfo()
            val single = Single
                .fromCallable {
                    // Cloning lets the same single be subscribed more than once, since a Retrofit
                    // Call can be executed only once.
                    val attempt = call.clone()
                    // Registered before execute, so the listener already finds the info when
                    // OkHttp's events for this request begin.
                    NetEventListener.track(attempt.request(), info)
                    val response = attempt.execute()
                    if (!response.isSuccessful) throw HttpException(response)
                    response.body() ?: throw NullPointerException("Response body is null")
                }
                .subscribeOn(scheduler)
            return InfoSingle(info, single)
        }
    }
}
