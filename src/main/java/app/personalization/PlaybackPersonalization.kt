/*
 * Turns the repository's stream of media commands into (reference, state) pairs, emitting one pair
 * per command.
 */
package app.personalization

import app.content.Content2.ContentReference2
import app.content.Entitlement
import app.content.MediaCommand
import gv.DownloadStateResult.DownloadStateValue
import io.reactivex.Observable

class PlaybackPersonalization(
    private val personalizationRepository: PlaybackPersonalizationRepository
) {

    fun observePlaybackStates(): Observable<Pair<ContentReference2, DownloadStateValue>> {
        return personalizationRepository.playbackChanges().map(::toPlaybackStatePair)
    }

    companion object {
        private fun toPlaybackStatePair(
            playbackChange: MediaCommand
        ): Pair<ContentReference2, DownloadStateValue> {
            // Play becomes Success(Entitlement.Playing) and Stop becomes
            // Success(Entitlement.Stopped); a new MediaCommand subtype would need its own branch
            // to keep this when exhaustive.
            return playbackChange.reference to when (playbackChange) {
                is MediaCommand.Play -> DownloadStateValue.Success(Entitlement.Playing)
                is MediaCommand.Stop -> DownloadStateValue.Success(Entitlement.Stopped)
            }
        }
    }

}
