/*
 * Creates the networking objects for dependency injection: a disk HTTP cache, a Moshi instance
 * with date and event-time adapters, and a Retrofit client that uses both along with a base URL
 * and a call scheduler.
 */
package di.network

import android.app.Application
import app.content.Timestamp
import model.EventTime
import com.evtetec.api.unison.raw.RawAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import config.BaseUrlProvider
import config.CacheDirectoryProvider
import http.RequestInterceptor
import network.retrofit.RetrofitClient
import json.TimestampAdapter
import datetime.DateAdapter
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.io.File
import java.util.Date
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkModule {

    fun provideRetrofit(
        moshi: Moshi,
        cache: Cache,
        baseUrl: BaseUrlProvider,
        networkCallScheduler: Scheduler
    ): RetrofitClient {

        val builder = RetrofitClient.ApiClientBuilder()
            .baseUrl(baseUrl.url())
            .callScheduler(networkCallScheduler)
            .addFactory(MoshiConverterFactory.create(moshi))

        return builder
            .addFactory(RequestInterceptor())
            .addSentry(SentryOkHttpInterceptor())
            .logLevel(HttpLoggingInterceptor.Level.NONE)
            .cache(cache)
            .build()
    }

    fun provideHttpCache(
        application: Application,
        cacheDirectory: CacheDirectoryProvider
    ): Cache {
        // 50 × 1024 × 1024 = 52,428,800 bytes, written as a Long because Cache takes its size in
        // bytes as a Long.
        val healthCacheSize = 50L * 1024 * 1024 // 50 MiB
        return Cache(File(application.cacheDir, cacheDirectory.directoryName()), healthCacheSize)
    }

    /**
     * Injected factories are added first, and Moshi uses the first adapter that matches a type, so
     * a factory handling Date or Timestamp would take precedence over the adapters below.
     */
    fun provideMoshi(jsonAdapterFactories: Set<@JvmSuppressWildcards JsonAdapter.Factory>): Moshi {
        // One DateAdapter serves Date directly and Timestamp through TimestampAdapter, so both
        // share one date format.
        val dateAdapter = DateAdapter()
        return Moshi.Builder()
            .apply {
                jsonAdapterFactories.forEach { add(it) }
                add(Timestamp::class.java, TimestampAdapter(dateAdapter))
                add(Date::class.java, dateAdapter)
                add(EventTime::class.java, RawAdapters.create())
            }
            .build()
    }

    /**
     * Falls back to the IO scheduler on null and, as a member extension, is callable only where a
     * NetworkModule is in scope.
     */
    fun Scheduler?.orDefaultScheduler(): Scheduler = this ?: Schedulers.io()
}
