/*
 * Fires ad-tracking beacons: each URL has its {macro} placeholders replaced with URL-encoded
 * values and is then sent through a Retrofit BeaconService. Any failure is turned into a
 * ServerRequest and handed to beaconErrorConsumer along with the final URL. The create factory
 * builds the HTTP stack. trackBeaconEvent passes each URL in a list to
 * replaceMacroAndFireBeaconEvent, which calls replaceMacroForUrl first. The only state is the
 * fixed session ID and the compiled macro pattern, and neither changes after construction.
 */
package com.evtetec.dmp.sgai.service

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.evtetec.dmp.sgai.Config
import com.evtetec.dmp.sgai.ext.toServerRequest
import com.evtetec.dmp.sgai.netlog.calladapter.NetEventInfoCallAdapterFactory
import com.evtetec.dmp.sgai.netlog.event.NetEventListener
import com.evtetec.dmp.sgai.nettype.NetTypeProvider
import com.evtetec.dmp.sgai.util.logD
import com.evtetec.dmp.sgai.util.logE
import com.jalnovo.sdk.pqoe.models.ServerRequest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal class AdTracker constructor(
    private val beaconService: BeaconService,
    private val netTypeProvider: NetTypeProvider,
    private val playSessionID: String,
    private val beaconErrorConsumer: (ServerRequest, String) -> Unit
) {

    companion object {
        internal fun create(
            netTypeProvider: NetTypeProvider,
            isLive: Boolean,
            userAgent: String,
            playSessionID: String,
            beaconErrorConsumer: ((ServerRequest, String) -> Unit) = { _, _ -> }
        ): AdTracker {
            val config = Config()
            // Connect and read timeouts both come from Config.beaconResponseTimeout in
            // milliseconds, and connection failures are not retried, so a failing beacon errors
            // once and is reported once.
            val client = OkHttpClient.Builder().run {
                addInterceptor(BeaconUAInterceptor(userAgent))
                connectTimeout(config.beaconResponseTimeout, TimeUnit.MILLISECONDS)
                readTimeout(config.beaconResponseTimeout, TimeUnit.MILLISECONDS)
                retryOnConnectionFailure(false)
                eventListener(NetEventListener())
                build()
            }

            val adapterFactory = NetEventInfoCallAdapterFactory(
                Schedulers.io()
            )
            val beaconService =
                Retrofit.Builder().baseUrl("https://localhost").run {
                    addCallAdapterFactory(adapterFactory)
                }.client(
                    client
                ).build().create(
                    BeaconService::class.java
                )
            return AdTracker(
                beaconService = beaconService,
                netTypeProvider = netTypeProvider,
                playSessionID = playSessionID,
                beaconErrorConsumer = beaconErrorConsumer
            )
        }
    }


    /**
     * The match is non-greedy, so in "a{x}b{y}" it matches "{x}" and "{y}" separately instead of
     * one "{x}b{y}".
     */
    private val macroPattern = "\\{.*?\\}".toRegex()

    @SuppressLint("CheckResult")
    @VisibleForTesting
    fun replaceMacroAndFireBeaconEvent(url: String, adOffsetMS: Long) {
        var beaconURL = replaceMacroForUrl(url, adOffsetMS)
        logD("Fire beacon = $beaconURL")
        val beaconSingle = beaconService.fireBeacon(beaconURL)
        // Only errors are handled and a successful response is ignored. The error path reads
        // info() from the same Single to describe the failed call, together with the current
        // network type.
        beaconSingle.subscribeBy(onError = {
            logE("beacon error: $it")
            val request = beaconSingle.info().toServerRequest(
                netTypeProvider.getNetType(),
                it
            )
            beaconErrorConsumer(request, beaconURL)
        })
    }

    /**
     * Replace {MACRO} with the corresponding value.
     * @param originalUrl original url to be processed
     * @param adOffsetMS ad offset time in ms
     */
    @VisibleForTesting
    fun replaceMacroForUrl(
        originalUrl: String,
        adOffsetMS: Long
    ): String {
        val encode = Charsets.UTF_8.name()
        // Example: with playSessionID "a b" and adOffsetMS 1500,
        // "?s={playback-session-id}&o={ad-offset-ms}" becomes "?s=a+b&o=1500". Text outside braces
        // is left untouched.
        return originalUrl.replace(macroPattern) { result ->
            val parseMacro = result.value.substring(1, result.value.length - 1)
            val macroValue = when (parseMacro) {
                "playback-session-id" -> playSessionID
                "ad-offset-ms" -> adOffsetMS.toString()
                else -> {
                    // An unknown macro, including "{}", is logged and replaced by an empty string,
                    // so its braces also disappear from the URL.
                    logE("unsupported macro: $parseMacro")
                    String()
                }
            }
            URLEncoder.encode(macroValue, encode)
        }
    }

    /**
     * Tracks a list of URLs.
     */
    fun trackBeaconEvent(urls: List<String>, offsetMs: Long) {
        // URLs are fired in list order with the same offset, each as its own request. An empty
        // list sends nothing.
        urls.forEach { url ->
            replaceMacroAndFireBeaconEvent(url, offsetMs)
        }
    }
}
