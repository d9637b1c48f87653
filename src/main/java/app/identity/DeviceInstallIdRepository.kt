package app.identity

/**
 * The id that the app makes once when it is installed and keeps across launches. It stands for
 * the device in the application context (as its entitlement id).
 */
interface DeviceInstallIdRepository {
    fun deviceInstallId(): String
}
