package app.settings.model

/**
 * The settings as the settings service hands them to the page store: [settings] names the page
 * the settings screen opens on.
 */
data class SettingsResponse(private val settings: Settings) {
    fun settings(): Settings = settings
}

data class Settings(private val rootPageId: String) {
    fun rootPageId(): String = rootPageId
}
