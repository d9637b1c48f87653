/*
 * Carries the app-level values copied into each mapped application context.
 */
package app.context2

data class AppContextParams(
    val legacyUser: Boolean,
    val appName: String,
    val appBuild: Int,
    val appVersion: String
)
