package bookmark

import app.api.CombinedApi
import app.bookmarks.BookmarkRepository
import app.content.Content2.ContentReference2
import com.evtetec.api.unison.PreferenceApi
import com.evtetec.api.unison.raw.preference.Preference
import contenttype.ContentType
import io.reactivex.Completable
import io.reactivex.Single
import mapping.BookmarkMapper

/**
 * The bookmarks saved on the server as the user's preferences (id and content type), read and
 * written at the addresses that [preferences] resolves.
 */
class RemoteBookmarks(
    private val preferenceApi: PreferenceApi,
    private val preferences: CombinedApi,
    private val bookmarkMapper: BookmarkMapper
) : BookmarkRepository {

    override fun bookmarks(): Single<Set<ContentReference2>> =
        preferences.fetchPreferences()
            .flatMap { preferenceApi.preferences(it) }
            .map { response ->
                response.preferences.orEmpty().map { bookmarkMapper.toReference(it.id to it.contentType.name) }.toSet()
            }

    override fun add(id: String, type: String): Completable =
        Single.fromCallable { ContentType.valueOf(type.uppercase()) }
            .flatMapCompletable { contentType ->
                preferences.savePreferences().flatMapCompletable { url ->
                    preferenceApi.savePreferences(url.toString(), listOf(Preference(id, contentType)))
                }
            }

    override fun remove(id: String): Completable =
        preferences.deletePreference(id).flatMapCompletable { preferenceApi.deletePreference(it) }

    /**
     * Saved under the content type whose reference, as the mapper makes it, is this one.
     */
    override fun bookmark(reference: ContentReference2): Completable {
        val type = ContentType.values().firstOrNull { bookmarkMapper.toReference(reference.id to it.name) == reference }
            ?: return Completable.error(IllegalArgumentException("No content type to save $reference under"))
        return add(reference.id, type.name)
    }

    override fun unbookmark(id: String): Completable = remove(id)
}
