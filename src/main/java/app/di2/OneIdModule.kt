/*
 * Exposes one OneId session under both the repository and binding types, and builds its config
 * from the debug environment setting.
 */
package app.di2

import android.app.Application
import oneid.OneIdEnvironment
import app.oneid.OneIdRepository
import oneid.OneIdSession as DefaultOneIdRepository
import oneid.OneIdConfig as OneIdConfiguration
import oneid.OneIdBinding as OneIdProvider
import app.config3.DebugEnvironment
import app.config3.DebugEnvironmentSettings

class OneIdModule {

  /**
   * Returns the same object that bindOneIdRepository returns, so both types share one session
   * instance.
   */
  fun provideOneIdRepository(
    oneIdRepository: DefaultOneIdRepository
  ): OneIdRepository {
    return oneIdRepository
  }

  fun bindOneIdRepository(oneIdRepository: DefaultOneIdRepository): OneIdProvider {
    return oneIdRepository
  }

  fun createOneIdConfig(
    environmentSettingsRepository: DebugEnvironmentSettings,
    oneIdClientId: String
  ): OneIdConfiguration {
    // blockingGet blocks the calling thread until the environment value is emitted, and it throws
    // if the source fails.
    val environment = environmentSettingsRepository.environment.blockingGet()

    return OneIdConfiguration(
      oneIdEnvironment = when (environment.value) {
        DebugEnvironment.PROD.value -> OneIdEnvironment.PROD
        else -> OneIdEnvironment.STG
      },
      oneIdClientId = oneIdClientId
    )
  }

  fun provideOneIdRepository(
    context: Application,
    config: OneIdConfiguration
  ): DefaultOneIdRepository {
    return DefaultOneIdRepository(
      context = context,
      config = config
    )
  }
}
