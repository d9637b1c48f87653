package tokens

import app.analytics3.AppConfig
import courier.Courier

/**
 * The logging tracker: sends on [courier] with the telemetry [auth]
 * (app.di3.TrackerModule.provideLoggingTracker).
 */
class TokenResult(val courier: Courier, val auth: AppConfig)
