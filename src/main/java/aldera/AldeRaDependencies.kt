package aldera

import courier.Courier
import javax.inject.Inject
import app.analytics3.AppConfig
import app.alerts.ObbeRaRepository
import alerts.AlertsRepository
import theme.CustomTheme

/**
 * Injected collaborators that AldeRaComponent receives through its builder's dependencies call.
 */
class AldeRaDependencies
@Inject constructor(
    val courier: Courier,
    val breadCrumber: AppConfig,
    val aldeRaEndpointConfigurationRepository: AlertsRepository,
    val obbeRaRepository: ObbeRaRepository,
    val customTheme: CustomTheme,
)
