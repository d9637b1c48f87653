package app.startup

/**
 * Starts the application's services when the app starts (the splash runs it as one of its
 * startup tasks).
 */
interface StartupInitializer {
    fun initialize()
}
