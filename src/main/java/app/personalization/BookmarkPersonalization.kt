package app.personalization

import app.cards2.ComponentData
import app.content.Content2.ContentReference2
import gv.DownloadStateResult.DownloadStateValue
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Bookmarks as personalization states: a component's bookmark state is Success(true) when it is
 * bookmarked and Success(false) when not.
 */
class BookmarkPersonalization(
    private val bookmarkPersonalizationRepository: BookmarkPersonalizationRepository,
) {

    fun addBookmark(componentData: ComponentData): Maybe<DownloadStateValue> =
        bookmarkPersonalizationRepository.addBookmark(componentData)
            .andThen(Maybe.just<DownloadStateValue>(DownloadStateValue.Success(true)))

    fun removeBookmark(componentData: ComponentData): Maybe<DownloadStateValue> =
        bookmarkPersonalizationRepository.removeBookmark(componentData)
            .andThen(Maybe.just<DownloadStateValue>(DownloadStateValue.Success(false)))

    /**
     * Each emission of the bookmarked content becomes one bookmarked state per reference.
     */
    fun bookmarkChanges(): Observable<List<Pair<ContentReference2, DownloadStateValue>>> =
        bookmarkPersonalizationRepository.observeBookmarks().map { referenceStates(it, true) }
}

/**
 * The references that [emission] (a reference or a collection of them) holds, each paired with
 * Success([state]).
 */
internal fun referenceStates(emission: Any?, state: Any): List<Pair<ContentReference2, DownloadStateValue>> {
    val items = if (emission is Iterable<*>) emission.toList() else listOf(emission)
    return items.filterIsInstance<ContentReference2>().map { it to DownloadStateValue.Success(state) }
}
