/*
 * Turns each log call into a DEBUG-level Sentry breadcrumb, which is attached to events captured
 * later. The breadcrumb's category is the lowercased category name, its type is the identifier's
 * string, and its message is the crumb rendered by asLoggableString.
 */
package app.monitoring

import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import logging.asLoggableString

internal class SentryBreadcrumbLogger : AppConfig {
    override fun log(
        identifier: Any,
        type: BreadCrumbCategory,
        crumb: Any
    ) {
        Sentry.addBreadcrumb(
            Breadcrumb().apply {
                setLevel(SentryLevel.DEBUG)
                category = type.toString().lowercase()
                setType(identifier.toString())
                setMessage(
                    crumb.asLoggableString()
                )
            }
        )
    }
}
