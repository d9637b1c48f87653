/*
 * Tags each outgoing OkHttp request with the current experiments token as a header, read
 * synchronously from the experiments repository.
 */
package experiments

import com.evtetec.experiments.api.model.Experiments
import okhttp3.Interceptor
import okhttp3.Response
import app.experiments.ExperimentsRepository

class ExperimentsInterceptor(
    private val experimentsRepository: ExperimentsRepository,
    private val headerTokenName: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the interceptor thread until the Single emits; a blank token sends the request on
        // unchanged.
        val experiments: Experiments = experimentsRepository.experiments().blockingGet()
        val request = chain.request()
        val experimentToken = experiments.token
        val results = chain.proceed(
            if (experimentToken.isNotBlank()) request.newBuilder().addHeader(headerTokenName, experimentToken).build()
            else request
        )
        return results
    }
}
