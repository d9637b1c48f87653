package app.buildinfo

/**
 * The values of the running build that reports carry: [environment] is the environment that crash
 * reports are filed under ("development" on debuggable builds, "production" otherwise, as telemetry
 * names it).
 */
data class BuildConfiguration(val environment: String)
