package app.analytics

/** The analytics environment the app reports under; [value] is what goes into the contexts. */
enum class AnalyticsEnvironment(val value: String) {
    DEVELOPMENT("development"),
    PRODUCTION("production"),
}
