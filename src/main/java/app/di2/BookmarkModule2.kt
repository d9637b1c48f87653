/*
 * Builds the bookmark stack: an in-memory source and a remote source, both given a BookmarkMapper,
 * are combined into one CompositeBookmarkRepository. That composite serves as both
 * UpdateAwareBookmarks and BookmarkRepository.
 */
package app.di2

import app.bookmarks.BookmarkRepository
import bookmark.CompositeBookmarkRepository
import bookmark.InMemoryBookmarks
import bookmark.RemoteBookmarks
import app.bookmarks.UpdateAwareBookmarks
import com.evtetec.api.unison.PreferenceApi
import network.retrofit.RetrofitClient
import mapping.BookmarkMapper
import preferences.DefaultBookmarkMapper

class BookmarkModule2 {

    fun provideUpdateAwareBookmarks(
        inMemoryBookmarkRepository: InMemoryBookmarks,
        remoteBookmarkRepository: RemoteBookmarks,
        bookmarkMapper: BookmarkMapper
    ): UpdateAwareBookmarks =
        CompositeBookmarkRepository(inMemoryBookmarkRepository, remoteBookmarkRepository, bookmarkMapper)

    /**
     * Returns the composite itself, so both bookmark types resolve to one object.
     */
    fun provideBookmarkRepository(
        updateAwareBookmarkRepository: UpdateAwareBookmarks
    ): BookmarkRepository = updateAwareBookmarkRepository

    fun provideBookmarkMapper(): BookmarkMapper = DefaultBookmarkMapper()

    fun provideMemoryBookmarks(
        bookmarkMapper: BookmarkMapper
    ): InMemoryBookmarks = InMemoryBookmarks(bookmarkMapper)

    fun providePreferenceApi(
        retrofitClient: RetrofitClient
    ): PreferenceApi = retrofitClient.create(PreferenceApi::class.java)

    /**
     * The remote source also takes the preferences read from the app component at the moment this
     * is called.
     */
    fun provideRemoteBookmarks(
        preferenceApi: PreferenceApi,
        configurationComponent: AppComponent,
        bookmarkMapper: BookmarkMapper
    ): RemoteBookmarks = RemoteBookmarks(
        preferenceApi,
        configurationComponent.getPreferences(),
        bookmarkMapper
    )
}
