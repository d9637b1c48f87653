package f9

/**
 * The feature values that hold for this device when no configuration layer names them: its
 * Android SDK level, brand and platform, under "sdk-version", "brand" and "platform".
 */
class DefaultOverrides private constructor(private val values: Map<String, String>) {

    fun valueOf(name: String): String? = values[name]

    companion object {
        fun create(sdkVersion: Int, brandName: String, platform: String): DefaultOverrides =
            DefaultOverrides(
                mapOf(
                    "sdk-version" to sdkVersion.toString(),
                    "brand" to brandName,
                    "platform" to platform,
                )
            )
    }
}
