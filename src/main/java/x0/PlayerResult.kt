package x0

import app.cards2.ComponentData
import app.feed.PrinoTiaRepository
import app.feed.component.PageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.layout.ComponentEvent
import app.mvi.MviResult
import brivetia.LayoutFetcher
import io.reactivex.Observable
import io.reactivex.Single
import navigation.NavigationAction

/**
 * What the extended player's intents come to (a1.ResultFactory), folded into its view state by
 * a1.ViewStateFactory.
 */
sealed interface PlayerResult : MviResult {

    /** The video [videoId] of playlist [playlistId] ("" for none) is being loaded. */
    data class Loading(val videoId: String, val playlistId: String) : PlayerResult

    /**
     * The video's extended layout (its title, lead card and sections) and, for each of the
     * layout's sections in order, the components of its feed (the up-next videos).
     */
    data class Loaded(val videoId: String, val layout: ComponentEvent, val feeds: List<List<ComponentData>>) : PlayerResult

    data class Failed(val videoId: String, val error: Throwable) : PlayerResult

    data class Navigation(val destination: NavigationAction.Video) : PlayerResult

    data class Shared(val videoId: String, val title: String) : PlayerResult

    data object Closed : PlayerResult

    /**
     * Loads a video's results: its extended layout through [layoutFetcher] (the up-next lookup,
     * then the layout: app.layout.LayoutLoader), then the first page of each section's feed
     * through [feedRepository].
     */
    class ResultBuilder(
        private val layoutFetcher: LayoutFetcher,
        private val feedRepository: PrinoTiaRepository,
    ) {

        /** Loading first, then Loaded, or Failed when the layout or a feed can't be had. */
        fun load(videoId: String, playlistId: String): Observable<PlayerResult> =
            layoutFetcher.fetchLayout(videoId, null)
                .flatMap { layout -> feeds(layout).map<PlayerResult> { Loaded(videoId, layout, it) } }
                .toObservable()
                .startWith(Loading(videoId, playlistId))
                .onErrorReturn { Failed(videoId, it) }

        private fun feeds(layout: ComponentEvent): Single<List<List<ComponentData>>> =
            Observable.fromIterable(layout.sections)
                .concatMapSingle { section ->
                    feedRepository.loadInitial(
                        PrinoTiaRequestParameters(section.dataSource, emptyList(), null, emptyList(), PageRequestParameters.Initial()),
                    ).map { it.components }.first(emptyList())
                }
                .toList()
                .map { it.toList() }
    }
}
