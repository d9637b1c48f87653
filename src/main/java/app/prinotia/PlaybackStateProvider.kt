/*
 * Reports playback status for content from the RelayMediaSourceHolder. playbackStateFor gives a
 * one-shot answer by comparing the holder's current item with the component's content id.
 * playbackChanges maps each player emission to a Play or Stop command, with references built by
 * the injected contentReference function.
 */
package app.prinotia

import app.cards2.ComponentData
import app.cards2.contentId
import app.content.Content2
import app.content.MediaCommand
import app.content.PlaybackStatus
import app.personalization.PlaybackPersonalizationRepository
import app.playback4.RelayMediaSourceHolder
import app.player.state.PlaybackState2 as PlaybackState
import app.rx.singleOf
import io.reactivex.Observable
import io.reactivex.Single

class PlaybackStateProvider(
    private val contentReference: (String) -> Content2.ContentReference2,
    private val mediaPlayerInstanceHolder: RelayMediaSourceHolder
) : PlaybackPersonalizationRepository {
    override fun playbackStateFor(componentData: ComponentData): Single<PlaybackStatus> {
        return singleOf(
            if (isPlayingContent(mediaPlayerInstanceHolder, componentData.contentId())) {
                PlaybackStatus.Playing
            } else {
                PlaybackStatus.NotPlaying
            }
        )
    }

    /**
     * False when the holder has no current item; otherwise true only if its id matches and its
     * status reports playing. With current ("a", playing), content "a" gets Playing and content
     * "b" gets NotPlaying.
     */
    fun isPlayingContent(it: RelayMediaSourceHolder, contentId: String) =
        it.current?.let { (itemId, status) ->
            itemId == contentId && status.isPlaying
        } ?: false

    override fun playbackChanges(): Observable<MediaCommand> {
        return mediaPlayerInstanceHolder.observePlayers().map(::toPlaybackState)
    }

    private fun toPlaybackState(player: Pair<String, PlaybackState>): MediaCommand {
        val itemId = player.first
        val state = player.second
        // Only PLAYING yields Play; every other state yields Stop for the same item's reference.
        return if (state == PlaybackState.PLAYING) {
            MediaCommand.Play(contentReference.invoke(itemId))
        } else {
            MediaCommand.Stop(contentReference.invoke(itemId))
        }
    }

}
