/*
 * Builds the legacy bookmark repository and a migrating repository that combines the legacy
 * repository, the current repository and a Courier.
 */
package app.di2

import android.app.Application
import courier.Courier
import fb.LegacyBookmarkRepository
import fb.MigratingBookmarkRepository
import app.bookmarks.BookmarkRepository

class BookmarkModule {

  fun provideBookmarkRepository(
    application: Application,
    velmeDexLegacyBookmarkRepository: LegacyBookmarkRepository,
    bookmarkRepository: BookmarkRepository,
    courier: Courier
  ): MigratingBookmarkRepository {
    // The argument order is application, legacy repository, current repository, then courier.
    return MigratingBookmarkRepository(application, velmeDexLegacyBookmarkRepository, bookmarkRepository, courier)
  }

  fun provideLegacyBookmarkRepository(application: Application): LegacyBookmarkRepository {
    return LegacyBookmarkRepository(application)
  }
}
