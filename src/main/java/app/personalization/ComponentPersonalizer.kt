package app.personalization

import app.action.ComponentAction
import app.cards2.ComponentData
import card.contentReferenceOf
import defaultpersonalization.ComponentPersonalization
import gv.DownloadStateResult.DownloadStateValue
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Reads every personalization state of one component (its defaults, bookmark, follow, progress and
 * download) into one map, keyed the way ComponentData.personalizations keys them.
 */
class ComponentPersonalizer(
    private val defaultPersonalizationFactory: ComponentPersonalization.Builder,
    private val bookmarkPersonalizationRepository: BookmarkPersonalizationRepository,
    private val followPersonalizationRepository: FollowPersonalizationRepository,
    private val progressPersonalizationRepository: ProgressPersonalizationRepository,
    private val downloadPersonalizationRepository: DownloadPersonalizationRepository,
    private val navigationPersonalizationRepository: NavigationPersonalizationRepository,
    private val playbackPersonalizationRepository: PlaybackPersonalizationRepository,
    private val followingCountPersonalizationRepository: FollowingCountPersonalizationRepository,
) {

    /**
     * A component without a content reference gets its defaults alone. A source that fails or has
     * nothing for the component leaves its entry out.
     */
    fun personalize(componentData: ComponentData): Single<Map<String, Any?>> {
        val defaults = defaultPersonalizationFactory.mapFor(componentData)
            .entries.associate { (key, value) -> key.toString() to value }
        val reference = contentReferenceOf(componentData) ?: return Single.just(defaults)
        val states: List<Maybe<Pair<String, Any?>>> = listOf(
            bookmarkPersonalizationRepository.getBookmarkStatus(componentData).toMaybe()
                .map<Pair<String, Any?>> { ComponentAction.BookmarkKey(reference).personalizationKey to DownloadStateValue.Success(it) },
            followPersonalizationRepository.getFollowStatus(componentData).toMaybe()
                .map<Pair<String, Any?>> { ComponentAction.FollowKey(reference).personalizationKey to DownloadStateValue.Success(it) },
            progressPersonalizationRepository.loadProgress(componentData)
                .map<Pair<String, Any?>> { ComponentAction.ProgressKey(reference).personalizationKey to DownloadStateValue.Success(it.completed) },
            // No stored download means one can be started.
            downloadPersonalizationRepository.findDownload(reference)
                .map<DownloadStateValue> { DownloadStateValue.Success(it) }
                .defaultIfEmpty(DownloadStateValue.Available)
                .map<Pair<String, Any?>> { ComponentAction.DownloadStateKey(reference).personalizationKey to it },
        ).map { it.onErrorComplete() }
        return Maybe.concat(states).toList().map { defaults + it }
    }
}
