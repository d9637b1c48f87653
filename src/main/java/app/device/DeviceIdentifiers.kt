package app.device

import android.content.Context
import android.provider.Settings

/**
 * The identifiers of this device that telemetry sends with its events.
 */
class DeviceIdentifiers(private val context: Context) {

    /**
     * The Android id (unique per app signing key, user and device); empty where the system has none.
     */
    val deviceId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
