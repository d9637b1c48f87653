package beacon

import app.analytics3.AppConfig
import courier.Courier

/**
 * The beacon tracker: sends on [courier] with the telemetry [auth] and its [options]
 * (app.di3.TrackerModule.provideBeaconTracker).
 */
class Card2(val courier: Courier, val auth: AppConfig, val options: Options)
