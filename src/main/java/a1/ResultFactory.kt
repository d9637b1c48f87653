package a1

import app.cards2.ComponentData
import app.cast.CastManager
import app.content.Content2
import app.extendedplayer.mvi.ExtendedPlayerIntent
import app.mvi.Actor
import app.mvi.MviIntent
import app.mvi.MviResult
import courier.Courier
import errorevents.NonFatalExceptionEvent
import io.reactivex.Observable
import x0.PlayerResult

/**
 * The extended player's actor: loads the video it is asked for (its layout and up-next feeds,
 * through [builder]), goes on to the first up-next video of the one loaded last, and turns
 * errors, navigation, sharing and closing into results. Loading failures go to [courier] as
 * non-fatal errors. The player's own reports (picture-in-picture, sponsored shows, video requests,
 * start and volume) have no result here.
 */
class ResultFactory(
    private val castManager: CastManager,
    private val courier: Courier,
    private val builder: PlayerResult.ResultBuilder,
) : Actor {

    /** The video loaded last and its playlist, with the ids of the up-next videos of its feeds. */
    @Volatile
    private var current = PlayerResult.Loading("", "")

    @Volatile
    private var upNext: List<String> = emptyList()

    override fun act(intent: MviIntent): Observable<out MviResult> =
        when (intent) {
            is ExtendedPlayerIntent.InitialLoad -> load(intent.videoId, intent.playlistId)
            is ExtendedPlayerIntent.LoadVideo -> load(intent.videoId, intent.playlistId)
            is ExtendedPlayerIntent.PlayNext -> upNext.firstOrNull()?.let { load(it, current.playlistId) } ?: Observable.empty()
            is ExtendedPlayerIntent.PlayError -> Observable.just(PlayerResult.Failed(current.videoId, intent.error))
            is ExtendedPlayerIntent.Navigate -> Observable.just(PlayerResult.Navigation(intent.destination))
            is ExtendedPlayerIntent.Share -> Observable.just(PlayerResult.Shared(intent.videoId, intent.title))
            ExtendedPlayerIntent.NavigateBack -> Observable.just(PlayerResult.Closed)
            else -> Observable.empty()
        }

    private fun load(videoId: String, playlistId: String): Observable<PlayerResult> {
        current = PlayerResult.Loading(videoId, playlistId)
        return builder.load(videoId, playlistId).doOnNext { result ->
            when (result) {
                is PlayerResult.Loaded -> upNext = result.feeds.flatten().mapNotNull { it.videoId() }.filter { it != videoId }
                is PlayerResult.Failed -> courier.send(NonFatalExceptionEvent("Failed to load the extended player's video $videoId.", result.error))
                else -> Unit
            }
        }
    }
}

/** The id of the content a feed item opens (an up-next video's id), or null when it names none. */
fun ComponentData.videoId(): String? =
    when (val link = (this as? ComponentData.ImageComponentData)?.link) {
        is Content2.ContentReference -> link.contentId
        is Content2.ContentReference2 -> link.id
        else -> null
    }
