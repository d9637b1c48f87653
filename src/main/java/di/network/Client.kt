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
import config.BaseUrlProvider
import io.reactivex.Observable
import network.retrofit.RetrofitClient
import okhttp3.OkHttpClient

/**
 * The [NetworkComponent] that [NetworkModule] builds: the base client, with its disk cache in the
 * named folder of the app's cache directory, and the app's Moshi.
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
         * the setting [CONTENT_SERVER] (a system property) names, when given. [NetworkModule]
         * builds the client: its HTTP cache in the named folder, its Moshi, and the base client
         * with its call scheduler (the io scheduler), interceptors and logging. It makes its own
         * OkHttp client: [httpClient], the service's, is a plain one.
         */
        @Suppress("UNUSED_PARAMETER")
        fun create(application: Application, cacheName: HttpCacheName, httpClient: OkHttpClient): NetworkComponent {
            val module = NetworkModule()
            val moshi = moshi()
            val baseUrl = baseUrl()
            val retrofitClient = module.provideRetrofit(
                moshi,
                module.provideHttpCache(application, cacheName),
                BaseUrlProvider { baseUrl },
                with(module) { null.orDefaultScheduler() }
            )
            return Client(retrofitClient, moshi, baseUrl)
        }

        /**
         * The app's Moshi, built by [NetworkModule.provideMoshi] from the injected factories: the
         * common factories of [MoshiFactories] (offered in turn), [CustomAdapterFactory] and the
         * [DateField] adapter, as AppModule.provideMoshi adds them. [KotlinJsonAdapterFactory]
         * comes last: it reads reflectively the models whose generated adapters this build does
         * not make.
         */
        fun moshi(): Moshi {
            val factories = MoshiFactories().withCommonFactories(emptySet())
            val factory = JsonAdapter.Factory { type, annotations, moshi ->
                factories.firstNotNullOfOrNull { it.create(type, annotations, moshi) }
            }
            val dateField = JsonAdapter.Factory { type, annotations, _ ->
                if (type == DateField::class.java && annotations.isEmpty()) DateAdapter() else null
            }
            return NetworkModule().provideMoshi(linkedSetOf(factory, CustomAdapterFactory(), dateField))
                .newBuilder()
                .addLast(KotlinJsonAdapterFactory())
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

        @JvmStatic
        fun factory(): Factory = Factory()
    }
}
