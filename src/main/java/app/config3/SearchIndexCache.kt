package app.config3

import android.app.Application
import io.reactivex.Completable
import common.AppRestarter
import common.PreferenceStore

/** Stores the search index debug setting in local shared preferences. */
class SearchIndexCache(private val application: Application) {

  // Debug flags, kept in their own shared preferences file
  private val settings = PreferenceStore(application, "sharedPreferenceDebugSettings")

  /**
   * The app is restarted once the write completes, so no work after this call should rely on the
   * current process.
   */
  fun setSearchIndex(enabled: Boolean): Completable {
    return settings.setBoolean("search_index", enabled, true)
        .doOnComplete { clearSearchCache(application) }
  }

  private fun clearSearchCache(application: Application) = AppRestarter.restart(application)

}
