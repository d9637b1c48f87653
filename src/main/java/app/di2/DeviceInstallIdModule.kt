/*
 * Supplies the device install id repository by wrapping the given SharedPreferences in the
 * SharedPreferences-backed implementation.
 */
package app.di2

import android.content.SharedPreferences
import app.identity.DeviceInstallIdRepository
import session.SharedPreferencesDeviceInstallIdRepository

class DeviceInstallIdModule {

  fun provideDeviceInstallIdRepository(sharedPreferences: SharedPreferences): DeviceInstallIdRepository {
    return SharedPreferencesDeviceInstallIdRepository(sharedPreferences)
  }
}
