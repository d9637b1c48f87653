package links

import app.analytics3.AppConfig
import courier.Courier

/**
 * The courier tracker: sends on [courier] with the telemetry [auth]
 * (app.di3.TrackerModule.provideCourierTracker).
 */
class Link2(val courier: Courier, val auth: AppConfig)
