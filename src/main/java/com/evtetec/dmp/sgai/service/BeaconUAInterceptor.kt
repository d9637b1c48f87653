package com.evtetec.dmp.sgai.service

import okhttp3.Interceptor
import okhttp3.Response

/** Sends every beacon with the player's user agent. */
internal class BeaconUAInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
}
