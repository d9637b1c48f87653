/*
 * Controls playlist playback by bridging player events to a relay of player actions and to a
 * component host. handleEvent sends each sticky event either straight to the relay or to a helper
 * that updates host state, dispatches content info or asks the playlist holder. Incoming content
 * is stored in the holder when its playlist id matches the holder's article playlist, otherwise in
 * a local field, and resolveCurrentItem later chooses between the two. Relay and intent
 * subscriptions share one CompositeDisposable, which reload and onCleared clear.
 */
package cast.playback

import app.error.ErrorStateModifier
import app.events4.EventPublisher
import app.events4.IntentEvent
import app.player.state.PlaylistLifecycle
import app.player.state.PlaylistNavigator
import app.player.sticky.PlayerEvents.ContentInfo
import app.player.sticky.PlayerEvents.EndCardReached
import app.player.sticky.PlayerEvents.PositionChanged
import app.player.sticky.PlayerEvents.Seeked
import app.player.sticky.PlayerEvents.TitleChanged
import app.player.sticky.PlayerEvents.VolumeChanged
import app.player.sticky.PlaylistUnavailable
import app.player.sticky.StickyTag
import viewstate.CoreComponent as PlaylistControlComponent
import app.cast.NetworkConnectivity
import component.BaseComponent as BaseController
import component.ComponentHost
import io.reactivex.disposables.CompositeDisposable
import playback.PlaybackTrigger
import app.epe.EpeEventRelay as EventRelay
import playerevent.PlayerAction
import playerevent.PlayerAction.PlaylistSelected
import playerevent.PlayerAction.Rendition
import playerevent.PlayerAction.Replay
import playerevent.PlayerAction.Scrub
import playerevent.PlayerAction.Seek
import playerevent.PlayerAction.Stop
import playerevent.PlayerAction.Title
import playerevent.PlayerAction.Volume
import playlist.control.PlaylistStateModifier
import playlist.control.PlaylistViewState
import playlist.control.ServiceComponent
import playlist.control.getPlaylistState
import progress.Progress
import quality.Quality
import io.reactivex.rxkotlin.plusAssign
import es.PlayerLocation as PlayFromSource

class CastPlaylistController(
    private val castService: NetworkConnectivity,
    private val eventRelay: EventRelay,
    systemEventRelay: EventPublisher,
    private val playlistStateHolder: PlaylistNavigator
) : BaseController(), PlaylistLifecycle {
    /**
     * Holds the PlaylistSelected and IntentEvent subscriptions; clear, unlike dispose, leaves it
     * usable, so reload can subscribe again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Content whose playlist id differs from the holder's article playlist; resolveCurrentItem
     * falls back to it.
     */
    private var pendingPlaylist: ContentInfo? = null

    // Uses the holder's pending item only when it matches the selection, otherwise the locally kept one.
    fun resolveCurrentItem(
        videoId: String,
        playlistId: String = playlistStateHolder.getState().articlePlaylistId ?: ""
    ): ContentInfo? = (playlistStateHolder.getPendingAction().takeIf { isValidSelection(videoId, playlistId) }
        ?: pendingPlaylist)

    init {
        subscribeToEvents(systemEventRelay)
    }

    /**
     * Acts only when the holder playlist is empty, castService is not connected and host state has
     * a next media id; Stop is posted before the ENDCARD_CONTINUOUS report.
     */
    fun playEndCardFallback() {
        if (playlistStateHolder.isPlaylistEmpty() && !castService.isConnected()) {
            val nextVideoId = host().state().getPlaylistState().nextMediaId
            if (nextVideoId != null) {
                eventRelay.post(Stop)
                reportPlaybackEvent(PlaybackTrigger.ENDCARD_CONTINUOUS, nextVideoId)
            }
        }
    }

    fun onPositionChanged(event: PositionChanged) {
        // Seek gets an empty playlist id when the holder has none.
        eventRelay.post(Seek(event.position, playlistStateHolder.getState().articlePlaylistId ?: ""))
    }

    /**
     * Missing extras become empty strings, and the location defaults to the FEATURE source.
     * Nothing happens unless an item resolves, and an empty video id skips the dispatch but still
     * calls selectVideo. When the selection is not playable, resolveCurrentItem has already fallen
     * back to pendingPlaylist, so PlaylistUnavailable is dispatched and then that item's metadata
     * is sent again with the PLAYLIST_TAP trigger.
     */
    fun handleLaunchIntent(event: IntentEvent) {
        val videoId = event.intent.getStringExtra("ARGUMENT_VIDEO_ID") ?: ""
        val playlistId = event.intent.getStringExtra("ARGUMENT_PLAYLIST_ID") ?: ""
        val location = event.intent.getStringExtra("ARGUMENT_PLAY_FROM_INLINE") ?: PlayFromSource.FEATURE.location
        resolveCurrentItem(videoId, playlistId)?.let { metadata ->
            if (videoId.isNotEmpty()) {
                if (!isValidSelection(videoId, playlistId)) {
                    host().dispatch(PlaylistUnavailable)
                } else {
                    host().update(PlaylistStateModifier(null, null))
                }

                host().dispatch(
                    metadata.copy(
                        contentId = videoId,
                        trigger = PlaybackTrigger.PLAYLIST_TAP,
                        location = location
                    )
                )
            }
            playlistStateHolder.selectVideo(videoId)
        }
    }

    /**
     * Replay runs only when the holder playlist is empty: the playlist state is cleared, Replay is
     * posted and a MANUAL playback event is reported for the component's video.
     */
    fun onReplayRequested(component: ServiceComponent) {
        if (playlistStateHolder.isPlaylistEmpty()) {
            host().update(PlaylistStateModifier(null, null))
            eventRelay.post(Replay)
            reportPlaybackEvent(PlaybackTrigger.MANUAL, component.videoId)
        }
    }

    fun subscribeToEvents(systemEventRelay: EventPublisher) {
        disposables +=
            eventRelay.observe(PlaylistSelected::class.java)
                .subscribeTo { selectNextItem(it.items) }
        disposables += systemEventRelay
            .observe(IntentEvent::class.java)
            .subscribeTo { handleLaunchIntent(it) }
    }

    fun loadPlaylistContent(item: ContentInfo) {
        // An existing base.errorControl entry in host state means an error is showing; autoplay is
        // turned off and the error state cleared before the new item is stored.
        if (host().state()["base.errorControl"] != null) {
            playlistStateHolder.setAutoPlay(false)
            host().update(ErrorStateModifier(null))
        }
        if (item.playlistId == playlistStateHolder.getState().articlePlaylistId) {
            playlistStateHolder.setPendingAction(item)
        } else {
            pendingPlaylist = item
        }
    }

    fun selectNextItem(items: List<String>) {
        if (playlistStateHolder.isPlaylistEmpty()) {
            // Picks the first id that is not already playing: items [a, b] with current a give b;
            // if every item is the current one, null is stored as the next item.
            val nextItem = items.firstOrNull { it != host().currentContentId() }
            host().update(PlaylistStateModifier(nextItem, null))
        }
    }

    fun isValidSelection(videoId: String, playlistId: String): Boolean =
        playlistStateHolder.isPlayable(
            videoId,
            playlistId
        )

    fun reportPlaybackEvent(trigger: PlaybackTrigger, videoId: String) {
        // Uses the holder's article playlist id; if no item resolves, the elvis return skips the
        // dispatch.
        host().dispatch(resolveCurrentItem(videoId)?.copy(contentId = videoId, trigger = trigger) ?: return)
    }

    override fun reload(systemEventRelay: EventPublisher, initialLoadContent: ContentInfo) {
        // Clearing first drops the old subscriptions, so events are not handled twice once
        // subscribeToEvents runs again.
        disposables.clear()
        loadPlaylistContent(initialLoadContent)
        subscribeToEvents(systemEventRelay)
    }

    override fun handleEvent(event: StickyTag) {
        super.handleEvent(event)

        when (event) {
            is ContentInfo -> loadPlaylistContent(event)
            is ServiceComponent -> onReplayRequested(event)
            EndCardReached -> playEndCardFallback()
            is PositionChanged -> onPositionChanged(event)
            is VolumeChanged -> eventRelay.post(Volume(event.volume))
            is Seeked -> eventRelay.post(Scrub(event.position, event.duration))
            is TitleChanged -> event.title?.let { eventRelay.post(Title(it)) }
            is Progress -> (host().currentContentId())?.let {
                eventRelay.post(
                    PlayerAction.Progress(
                        velocity = event.velocity,
                        duration = event.duration,
                        videoId = it
                    )
                )
            }
            is Quality -> eventRelay.post(Rendition(event.rendition))
            else -> {
                /* no-op */
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun attach(parent: ComponentHost) {
        super.attach(parent)
        // The control component receives the holder's neighbors as they are at attach time.
        parent.update(PlaylistControlComponent(
            "base.playlistControl", playlistStateHolder.getState().let { PlaylistViewState(it.nextVideoId, it.previousAnchorId) }
        ))
    }
}
