package session

import android.content.SharedPreferences
import app.identity.DeviceInstallIdRepository
import java.util.UUID

/**
 * Keeps the install id in [sharedPreferences]: made once, on the first read after installation,
 * and read back from then on.
 */
class SharedPreferencesDeviceInstallIdRepository(private val sharedPreferences: SharedPreferences) : DeviceInstallIdRepository {

    @Synchronized
    override fun deviceInstallId(): String =
        sharedPreferences.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            sharedPreferences.edit().putString(KEY, it).apply()
        }

    private companion object {
        const val KEY = "device_install_id"
    }
}
