/*
 * Provides session services: Session and Migrate API clients built from the base network client
 * with standard query parameters, a Moshi-backed token parser, a named preference store, a JSON
 * serializer and the SessionManager. The same token parser goes to the manager directly and also
 * through the TokenDecoder built for it.
 */
package app.di2

import android.app.Application
import com.evtetec.api.session.MigrateApi
import com.evtetec.api.session.SessionApi
import com.evtetec.entitlement.dtci.DtciTokenPayload
import di.network.NetworkComponent
import entitlement.token.TokenParser
import entitlement.token.TokenParserImpl
import app.identity.DeviceInstallIdRepository
import legacy.LegacyHelper
import network.query.StandardQueryParameters
import common.PreferenceStore
import serialization.JsonSerializer
import serialization.JsonSerializerImpl
import session.SessionManager

class SessionModule {

  fun provideSessionApi(
    networkComponent: NetworkComponent,
    standardQueryParameters: StandardQueryParameters
  ): SessionApi {
    // Unlike the clients in RetrofitClientModule, this one gets no token provider and no
    // device-type parameter; provideMigrateApi builds its client the same way.
    return networkComponent
      .retrofit()
      .newBuilder()
      .addQueryParameter(standardQueryParameters.defaultPair)
      .addStandardQueryParameters(standardQueryParameters)
      .build()
      .create(SessionApi::class)
  }

  internal fun provideMigrateApi(
    networkComponent: NetworkComponent,
    standardQueryParameters: StandardQueryParameters
  ): MigrateApi {
    return networkComponent
      .retrofit()
      .newBuilder()
      .addQueryParameter(standardQueryParameters.defaultPair)
      .addStandardQueryParameters(standardQueryParameters)
      .build()
      .create(MigrateApi::class)
  }

  internal fun provideTokenParser(networkComponent: NetworkComponent): TokenParser {
    val adapter = networkComponent.moshi().adapter(DtciTokenPayload::class.java)
    return TokenParserImpl(adapter)
  }

  internal fun provideRetrofitClientSettings(application: Application): PreferenceStore =
    PreferenceStore(context = application, name = "RETROFIT_CLIENT_MODULE")

  internal fun provideSessionManager(
    tokenParser: TokenParser,
    abcLegacyHelper: LegacyHelper,
    deviceInstallIdRepository: DeviceInstallIdRepository
  ) = SessionManager(
    deviceInstallId = abcLegacyHelper.legacyDeviceId ?: deviceInstallIdRepository.deviceInstallId(),
    isAnonymousAccountEnabled = false,
    onProfileMigrateAnonymousEnabled = { true },
    onProfileMigrateAnonymousDisabled = { false },
    encryptedTokenDecoder = TokenDecoder(tokenParser),
    tokenParser = tokenParser
  )

  fun provideJsonSerializer(): JsonSerializer {
    return JsonSerializerImpl()
  }
}
