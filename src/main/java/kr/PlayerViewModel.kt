package kr

import androidx.lifecycle.ViewModel
import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.events4.EventSource
import app.events4.PlaybackEvent
import app.player.state.PlayerViewBinder
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.ComponentHost
import component.PlayerComponent
import component.StateModifier
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import viewstate.PlayerViewState
import zq.MuteController
import viewstate.CoreComponent

/**
 * The player feature: the host of its [features] (the view binder, the media player's view model
 * and the feature view models the services give). Every event one of them [send]s reaches all of
 * them; the view state starts as [playerViewState] and changes only through [update]. Kept across
 * configuration changes, it detaches its features when cleared.
 */
class PlayerViewModel(
    playerFactory: PlayerViewBinder,
    mediaPlayerViewModel: PlayerComponent,
    featureViewModels: Set<PlayerComponent>,
    playerViewState: PlayerViewState,
    private val auth: AppConfig,
) : ViewModel(), ComponentHost {
    val features: List<PlayerComponent> = listOf(playerFactory, mediaPlayerViewModel) + featureViewModels
    private var viewState = playerViewState
    private var contentId: String? = null
    private val systemEvents = CompositeDisposable()
    private val sent = MutableSharedFlow<StickyTag>(extraBufferCapacity = 16)

    init {
        features.forEach { it.attach(this) }
    }

    /** Loads [content] into the player: every feature gets it as the content to play. */
    fun load(content: PlayerEvents.ContentInfo) {
        auth.log(this, BreadCrumbCategory.VIDEO, "load ${content.contentId}")
        send(content)
    }

    /**
     * Binds the feature to the screen it now shows on: [initialContent] is loaded unless it is
     * already the content (a kept view model), and a volume key pressed on the screen
     * ([PlaybackEvent] on [eventSource]) unmutes the player.
     */
    fun bind(eventSource: EventSource, initialContent: PlayerEvents.ContentInfo) {
        if (contentId != initialContent.contentId) load(initialContent)
        systemEvents.clear()
        systemEvents += eventSource.observe(PlaybackEvent::class.java)
            .subscribe { update(CoreComponent(MuteController.KEY, false)) }
    }

    override fun send(event: StickyTag) {
        if (event is PlayerEvents.ContentInfo) contentId = event.contentId
        features.forEach { it.onEvent(event) }
        sent.tryEmit(event)
    }

    override val events: Flow<StickyTag> get() = sent

    override fun update(modifier: StateModifier) {
        viewState = modifier.modify(viewState)
    }

    override fun state(): PlayerViewState = viewState

    override fun currentContentId(): String? = contentId

    override fun onCleared() {
        systemEvents.clear()
        features.forEach { it.detach() }
    }
}
