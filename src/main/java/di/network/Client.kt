package di.network

import android.app.Application
import app.content.DateField
import app.dates.DateAdapter
import app.di.MoshiFactories
import app.json.CustomAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import di.network.cache.HttpCacheName
import io.reactivex.Observable
import network.retrofit.RetrofitClient
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

/**
 * The [NetworkComponent] built over the app's HTTP client, with a disk cache of [CACHE_SIZE] bytes
 * in the named folder of the app's cache directory.
 */
class Client private constructor(
    private val retrofitClient: RetrofitClient,
    private val moshi: Moshi,
    private val baseUrl: String
) : NetworkComponent {

    override fun retrofit(): RetrofitClient = retrofitClient

    override fun moshi(): Moshi = moshi

    /** The content server is fixed for the life of the process, so one address is emitted. */
    override fun environmentStream(): Observable<*> = Observable.just(baseUrl)

    class Factory {
        /**
         * Services name the full endpoint URLs they call; the base URL is the content server that
         * the setting [CONTENT_SERVER] (a system property) names, when given.
         */
        fun create(application: Application, cacheName: HttpCacheName, httpClient: OkHttpClient): NetworkComponent {
            val client = httpClient.newBuilder()
                .cache(Cache(File(application.cacheDir, cacheName.name), CACHE_SIZE))
                .build()
            val moshi = moshi()
            val baseUrl = baseUrl()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            return Client(RetrofitClient(retrofit, client), moshi, baseUrl)
        }

        /**
         * The app's Moshi, built as AppModule.provideMoshi builds it: the injected factory (the
         * common factories of [MoshiFactories], offered in turn), then [CustomAdapterFactory], then
         * the [DateField] adapter (AppModule itself waits on its election and notification
         * classes). [KotlinJsonAdapterFactory] comes last: it reads reflectively the
         * models whose generated adapters this build does not make.
         */
        fun moshi(): Moshi {
            val factories = MoshiFactories().withCommonFactories(emptySet())
            val factory = JsonAdapter.Factory { type, annotations, moshi ->
                factories.firstNotNullOfOrNull { it.create(type, annotations, moshi) }
            }
            return Moshi.Builder()
                .add(factory)
                .add(CustomAdapterFactory())
                .add(DateField::class.java, DateAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
        }

        private fun baseUrl(): String {
            val server = System.getProperty(CONTENT_SERVER)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL
            return if (server.endsWith("/")) server else "$server/"
        }
    }

    companion object {
        /** The setting that points the app at a content server: its base address. */
        const val CONTENT_SERVER = "content.server"

        private const val DEFAULT_BASE_URL = "http://localhost/"

        /** 50 MiB. */
        const val CACHE_SIZE = 50L * 1024 * 1024

        @JvmStatic
        fun factory(): Factory = Factory()
    }
}
