package app.monitoring

import android.content.Context

/**
 * Sentry Configuration Options
 *
 * @property dataSourceName The DSN tells the SDK where to send the events to.
 * @property swid The SWID of the logged in user
 * @property installId Used for associating logs client side.
 * @property sessionId The session ID for the current run of the app.
 */
class SentryParams(
    context: Context,
    val dataSourceName: String,
    val swid: String,
    val installId: String,
    val sessionId: String,
    val brandName: String
) {
    /**
     * Only the application context is kept, so the passed context, such as an Activity, is not
     * retained for the params' lifetime.
     */
    val applicationContext: Context = context.applicationContext
}
