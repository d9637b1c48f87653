/*
 * Assembles RetrofitClient variants from the network component's base client. Each variant starts
 * from retrofit().newBuilder() and layers on query parameters: device type, the standard and debug
 * schedule parameters, and optionally preview. It then registers the token provider, adds an
 * interceptor for the experiments variant, and builds. The brand query parameters and the token
 * provider consumed by those builders are produced here as well. A separate method rebuilds an
 * existing client with connectivity awareness.
 */
package app.di2

import app.config3.DevelopmentFeatures
import app.di.ApplicationConfigurationDependencies
import device.DeviceInfo
import di.network.NetworkComponent
import experiments.ExperimentsInterceptor
import app.experiments.ExperimentsRepository
import net.ConnectivityHelper
import network.query.StandardQueryParameters
import network.retrofit.RetrofitClient
import network.retrofit.TokenProvider
import okhttp3.OkHttpClient
import token.provider.TokenRepositoryTokenProvider
import app.token.TokenRepository

class RetrofitClientModule {

  fun provideRetrofitClient(retrofitClient: RetrofitClient): RetrofitClient = retrofitClient

  fun provideOkHttpClient(retrofitClient: RetrofitClient) = retrofitClient.okHttpClient

  internal fun provideBrandQueryParameters(applicationDependencies: ApplicationConfigurationDependencies): StandardQueryParameters {
    return StandardQueryParameters("brand" to applicationDependencies.brandName)
  }

  internal fun provideTokenProvider(tokenRepository: TokenRepository): TokenProvider =
    TokenRepositoryTokenProvider(tokenRepository)

  /**
   * Tags requests with device-type: tablet when DeviceInfo.isTablet is true, mobile otherwise.
   * Unlike the experiments client, it adds only defaultPair and never brandPair.
   */
  fun createRetrofitClient(
    deviceInfo: DeviceInfo,
    networkComponent: NetworkComponent,
    tokenProvider: TokenProvider,
    standardQueryParameters: StandardQueryParameters,
    debugQueryParametersSubcomponent: ScheduleParameters
  ): RetrofitClient = networkComponent
    .retrofit()
    .newBuilder()
    .addQueryParameter("device-type" to (if (deviceInfo.isTablet) "tablet" else "mobile"))
    .addQueryParameter(standardQueryParameters.defaultPair)
    .addQueryParameters(debugQueryParametersSubcomponent.parameters())
    .addTokenProvider(3, tokenProvider)
    .build()

  /**
   * Adds defaultPair and then brandPair when present. The preview check blocks while building, and
   * ExperimentsInterceptor receives the experiments repository along with the string
   * X-Experiments-Token.
   */
  internal fun createExperimentsRetrofitClient(
    networkComponent: NetworkComponent,
    tokenProvider: TokenProvider,
    standardQueryParameters: StandardQueryParameters,
    debugQueryParametersSubcomponent: ScheduleParameters,
    featureSettingsPreferenceRepositoryProvider: DevelopmentFeatures,
    experimentsRepository: ExperimentsRepository
  ): RetrofitClient = networkComponent
    .retrofit()
    .newBuilder()
    .addQueryParameter(standardQueryParameters.defaultPair)
    .addStandardQueryParameters(standardQueryParameters)
    .addQueryParameters(debugQueryParametersSubcomponent.parameters())
    .addPreviewParameter(featureSettingsPreferenceRepositoryProvider)
    .addTokenProvider(3, tokenProvider)
    .addInterceptor(ExperimentsInterceptor(experimentsRepository, "X-Experiments-Token"))
    .build()

  internal fun createConnectivityAwareRetrofitClient(
    retrofitClient: RetrofitClient,
    connectivityService: ConnectivityHelper
  ): RetrofitClient {
    with(retrofitClient.toBuilder()) {
      addConnectivity(connectivityService)
      return build()
    }
  }

  fun RetrofitClient.ApiClientBuilder.addPreviewParameter(developmentFeatures: DevelopmentFeatures): RetrofitClient.ApiClientBuilder {
    // blockingGet waits on the calling thread for the preference value. Only an explicit true adds
    // _preview=true, so false or null leave the builder unchanged.
    if (developmentFeatures.getPreviewQueryParam().blockingGet() == true) {
      addQueryParameter("_preview".to("true"))
    }
    return this
  }

  fun createOkHttpClient(): OkHttpClient = OkHttpClient()
}
