/*
 * Stores download policies by enum name in a dedicated preference store and reads the mobile-data
 * policy back as a Single.
 */
package app.config3

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single
import common.PreferenceStore

class DownloadSettings(application: Application) : DownloadSettingsRepository {

  private val downloadSettingsPreferencesName = "sharedPreferenceDownloadSettings"
  private val settings = PreferenceStore(application, downloadSettingsPreferencesName)

  /**
   * Takes the first stored value, defaulting to NO_DATA. A name that is not a DownloadPolicy
   * constant makes valueOf throw, and that or any other error becomes NO_DATA.
   */
  override fun getDownloadSettings(): Single<DownloadPolicy> {
    return settings.observeString("mobileDataDownloadSettings", "NO_DATA")
        .firstOrError()
        .map { parseDownloadState(it) }
        .onErrorReturn { noDataState(it) }
  }

  override fun setMagazineDownload(data: DownloadPolicy): Completable {
    return settings.setString("magazineDownloadSettings", data.name)
  }

  override fun setMobileDownload(data: DownloadPolicy): Completable {
    return settings.setString("mobileDataDownloadSettings", data.name)
  }

  private fun parseDownloadState(state: String): DownloadPolicy {
    return DownloadPolicy.valueOf(state)
  }

  private fun noDataState(it: Throwable): DownloadPolicy {
    return DownloadPolicy.NO_DATA
  }
}
