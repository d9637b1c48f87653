/*
 * Declares the operations for fetching ad pods and reporting program rollovers for an ad session,
 * plus a factory that builds the default implementation. The factory puts an OkHttp client with a
 * network event listener behind a Retrofit AdService. That service parses bodies with Moshi and
 * wraps calls through a call adapter factory given the io scheduler. Pod requests come back as
 * InfoSingle, while rollover reports return a plain Single of String.
 */
package com.evtetec.dmp.sgai.service

import com.evtetec.dmp.sgai.Config
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.evtetec.dmp.sgai.model.RemotePod
import com.evtetec.dmp.sgai.netlog.calladapter.InfoSingle
import com.evtetec.dmp.sgai.netlog.calladapter.NetEventInfoCallAdapterFactory
import com.evtetec.dmp.sgai.netlog.event.NetEventListener
import com.disneystreaming.androidmediaplugin.playio.AdSession
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

interface RemoteAdResolver {

    companion object {
        fun create(isLive: Boolean): RemoteAdResolver {
            val config = Config()

            // Connect and read timeouts come from Config in milliseconds. Retry on connection
            // failure is off, so a failed connect is returned as an error rather than being
            // retried by OkHttp.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(config.podResolveConnectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.podResolveResponseTimeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .eventListener(NetEventListener())
                .build()

            val moshi = Moshi.Builder()
                .build()

            val service = Retrofit.Builder()
                .baseUrl("https://localhost/")
                .addCallAdapterFactory(NetEventInfoCallAdapterFactory(Schedulers.io()))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(AdService::class.java)

            return RemoteAdResolverImpl(service)
        }
    }

    fun requestPod(
        session: AdSession,
        duration: Long,
        sessionMidRollIndex: Int,
        midRollIndex: Int,
        availId: String
    ): InfoSingle<RemotePod>

    fun requestPod(
        session: AdSession,
        type: InterstitialType,
        midRollIndex: Int?,
        durationMs: Long?
    ): InfoSingle<RemotePod>

    fun reportProgramRollover(
        adSession: AdSession,
        endingAvailId: String,
        startingAvailId: String,
        sessionMidRollIndex: Int
    ): Single<String>

}
