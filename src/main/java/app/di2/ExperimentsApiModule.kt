/*
 * Dagger module that builds the experiments repository from an ExperimentsApi and a Single<String>
 * source. It also supplies the RetrofitClient with the standard query parameters and the token
 * provider attached. The Single<String> binding is unqualified, so any Single<String> request in
 * the component receives the experiments source.
 */
package app.di2

import app.di.ApplicationConfigurationDependencies
import com.evtetec.experiments.api.ExperimentsApi
import dagger.Module
import dagger.Provides
import di.network.NetworkComponent
import app.experiments.ExperimentsRepository
import io.reactivex.Single
import network.retrofit.RetrofitClient
import network.query.StandardQueryParameters
import network.retrofit.TokenProvider
import experiments2.ExperimentsRepository as RemoteExperimentsRepository

@Module
class ExperimentsApiModule {

    @Provides
    fun provideExperimentsApi(retrofitClient: RetrofitClient): ExperimentsApi {
        return retrofitClient.create(ExperimentsApi::class.java)
    }

    @Provides
    fun provideExperimentsRepository(
        url: Single<String>,
        api: ExperimentsApi
    ): ExperimentsRepository {
        return RemoteExperimentsRepository(
            url,
            api
        )
    }

    /**
     * The active-id check runs when Dagger calls this provider, not when the Single is subscribed.
     * With no active ids, subscribers get an IllegalStateException error instead of a fetch.
     */
    @Provides
    fun provideExperimentsSource(
        configurationComponent: AppComponent,
        applicationConfigurationDependencies: ApplicationConfigurationDependencies
    ): Single<String> {
        return if (activeExperimentIds().isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            (configurationComponent.experimentApi().fetchExperiments(
                applicationConfigurationDependencies.versionName,
                activeExperimentIds()
            ) as Single<String>)
        } else {
            Single.error(IllegalStateException("No active experiments"))
        }
    }

    @Provides
    fun provideApiRequest(
        networkComponent: NetworkComponent,
        tokenProvider: TokenProvider,
        standardQueryParameters: StandardQueryParameters
    ): RetrofitClient {

        return networkComponent.retrofit()
            .newBuilder()
            .addQueryParameter(
                standardQueryParameters.parameters()
            )
            .apply {
                // The experiment-ids parameter is optional; when it is null, nothing extra is
                // added to the builder.
                standardQueryParameters.experimentIdsParameter()?.also { experimentIdsQueryParameter ->
                    addQueryParameter(experimentIdsQueryParameter)
                }
            }
            .withTokenProvider(
                3,
                tokenProvider
            ).build()
    }
}
