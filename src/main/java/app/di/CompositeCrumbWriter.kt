/*
 * Fans each breadcrumb out to a Sentry logger and the injected Datadog handler, in that order.
 */
package app.di

import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.monitoring.SentryBreadcrumbLogger
import datadog.logging.filter.DatadogLogHandler

/**
 * Utility class to direct breadcrumb logs to multiple destinations.
 */
class CompositeCrumbWriter(
    datadogReceiver: DatadogLogHandler
) : AppConfig {

    private val writers: MutableList<AppConfig> = mutableListOf()

    init {
        writers.add(SentryBreadcrumbLogger())
        writers.add(datadogReceiver)
    }

    /**
     * Writers run in turn with no catching, so an exception from Sentry stops the Datadog call.
     */
    override fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any) {
        writers.forEach { writer ->
            writer.log(identifier, type, crumb)
        }
    }
}
