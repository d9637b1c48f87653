package network.retrofit

import io.reactivex.Observable
import net.ConnectivityHelper
import io.reactivex.Scheduler
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass

/**
 * A Retrofit instance together with the OkHttp client it calls through. Services are created from
 * it; [toBuilder] (or [newBuilder]) starts a new client from its settings, so that a client can add
 * query parameters, token providers and interceptors on top of another one.
 */
class RetrofitClient(
    private val retrofit: Retrofit,
    val okHttpClient: OkHttpClient
) {

    fun <T : Any> create(service: Class<T>): T = retrofit.create(service)

    fun <T : Any> create(service: KClass<T>): T = retrofit.create(service.java)

    fun toBuilder(): ApiClientBuilder = ApiClientBuilder(retrofit)

    fun newBuilder(): ApiClientBuilder = toBuilder()

    /**
     * Builds a client from [base] (its base URL, converters and call client) with the additions
     * made here; each addition becomes an OkHttp interceptor, run in the order added. Without a
     * base (the app's base client, di.network.NetworkModule), the base URL, converters, call
     * scheduler and cache are set here, on a new OkHttp client.
     */
    class ApiClientBuilder(private val base: Retrofit? = null) {
        private val interceptors = mutableListOf<Interceptor>()
        private val tokenProviders = mutableListOf<Pair<Int, TokenProvider>>()
        private val converterFactories = mutableListOf<Converter.Factory>()
        private val callAdapterFactories = mutableListOf<CallAdapter.Factory>()
        private var baseUrl: String? = null
        private var cache: Cache? = null

        fun baseUrl(url: String): ApiClientBuilder = apply { baseUrl = url }

        /** Calls made through the client's RxJava types are subscribed on [scheduler]. */
        fun callScheduler(scheduler: Scheduler): ApiClientBuilder =
            apply { callAdapterFactories += RxJava2CallAdapterFactory.createWithScheduler(scheduler) }

        fun addFactory(factory: Converter.Factory): ApiClientBuilder = apply { converterFactories += factory }

        fun addFactory(interceptor: Interceptor): ApiClientBuilder = addInterceptor(interceptor)

        fun addSentry(interceptor: Interceptor): ApiClientBuilder = addInterceptor(interceptor)

        fun logLevel(level: HttpLoggingInterceptor.Level): ApiClientBuilder =
            addInterceptor(HttpLoggingInterceptor().setLevel(level))

        fun cache(cache: Cache): ApiClientBuilder = apply { this.cache = cache }

        fun addQueryParameter(parameter: Pair<String, String>): ApiClientBuilder =
            addInterceptor(Interceptor { chain -> chain.proceed(chain.withQueryParameters(listOf(parameter))) })

        /**
         * Adds the parameters last emitted by [parameters] (a map, or pairs, of names to values)
         * to each request; none until it has emitted.
         */
        fun addQueryParameters(parameters: Observable<*>): ApiClientBuilder {
            val latest = AtomicReference<List<Pair<String, String>>>(emptyList())
            parameters.subscribe({ latest.set(toPairs(it)) }, { latest.set(emptyList()) })
            return addInterceptor(Interceptor { chain -> chain.proceed(chain.withQueryParameters(latest.get())) })
        }

        /**
         * Token providers are asked in the order of [priority], lowest first; the first token
         * found goes in the Authorization header.
         */
        fun addTokenProvider(priority: Int, tokenProvider: TokenProvider): ApiClientBuilder {
            if (tokenProviders.isEmpty()) {
                addInterceptor(Interceptor { chain ->
                    val token = tokenProviders.sortedBy { it.first }
                        .firstNotNullOfOrNull { it.second.token() }
                    val request = if (token == null) {
                        chain.request()
                    } else {
                        chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                    }
                    chain.proceed(request)
                })
            }
            tokenProviders += priority to tokenProvider
            return this
        }

        fun withTokenProvider(priority: Int, tokenProvider: TokenProvider): ApiClientBuilder =
            addTokenProvider(priority, tokenProvider)

        fun addInterceptor(interceptor: Interceptor): ApiClientBuilder {
            interceptors += interceptor
            return this
        }

        /**
         * Requests fail at once with an IOException while the device has no network.
         */
        fun addConnectivity(connectivityHelper: ConnectivityHelper): ApiClientBuilder =
            addInterceptor(Interceptor { chain ->
                if (!connectivityHelper.isNetworkConnected()) throw IOException("No network connection")
                chain.proceed(chain.request())
            })

        fun build(): RetrofitClient {
            val baseClient = base?.callFactory() as? OkHttpClient ?: OkHttpClient()
            val client = baseClient.newBuilder()
                .apply { interceptors.forEach { addInterceptor(it) } }
                .apply { cache?.let { cache(it) } }
                .build()
            val retrofit = (base?.newBuilder() ?: Retrofit.Builder())
                .apply { baseUrl?.let { baseUrl(it) } }
                .apply { converterFactories.forEach { addConverterFactory(it) } }
                .apply { callAdapterFactories.forEach { addCallAdapterFactory(it) } }
                .client(client)
                .build()
            return RetrofitClient(retrofit, client)
        }

        private fun Interceptor.Chain.withQueryParameters(parameters: List<Pair<String, String>>) =
            if (parameters.isEmpty()) {
                request()
            } else {
                val url = request().url.newBuilder()
                    .apply { parameters.forEach { (name, value) -> addQueryParameter(name, value) } }
                    .build()
                request().newBuilder().url(url).build()
            }

        private fun toPairs(parameters: Any?): List<Pair<String, String>> = when (parameters) {
            is Map<*, *> -> parameters.mapNotNull { (name, value) -> pairOf(name, value) }
            is Pair<*, *> -> listOfNotNull(pairOf(parameters.first, parameters.second))
            is Iterable<*> -> parameters.flatMap { toPairs(it) }
            else -> emptyList()
        }

        private fun pairOf(name: Any?, value: Any?): Pair<String, String>? =
            if (name == null || value == null) null else name.toString() to value.toString()
    }
}
