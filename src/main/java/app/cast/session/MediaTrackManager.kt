/*
 * Holds the text and audio tracks of a cast session and exposes whether subtitles are active.
 * After initialize, each incoming track list is tagged with whether each track id is currently
 * active, then split by type. Each update pushes text-track activity and a change tick.
 * setTracksEnabled asks the client to activate all text tracks or none, and its result callback
 * stores the choice in ConsentValue and pushes it. release disposes the subscription.
 */
package app.cast.session

import android.content.Context
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.api.ResultCallback
import gq.AdsSource
import gq.ConsentValue
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import wo.tracksOfType
import java.util.Locale

class MediaTrackManager(
        context: Context,
        private val mediaTracksObservable : Observable<List<MediaTrack>>,
        private val remoteMediaClient: RemoteMediaClient?,
        private val trackManagerSettings: ConsentValue = ConsentValue(context)
) : AdsSource {

    private var subscription: Disposable? = null

    /**
     * Both lists start from the client before any update arrives, and are empty without a client.
     */
    private var textTracks = remoteMediaClient?.tracksOfType(MediaTrack.TYPE_TEXT) ?: emptyList()

    private var audioTracks = remoteMediaClient?.tracksOfType(MediaTrack.TYPE_AUDIO) ?: emptyList()


    /**
     * Seeded from hasActiveTracks, which reads textTracks and the settings, so those must be
     * initialised above this line; later subscribers get the latest value.
     */
    private val hasActiveTracksSubject = BehaviorSubject.createDefault(hasActiveTracks())
    private val trackChangeSubject = PublishSubject.create<Unit>()

    override fun observeHasActiveTracks(): Observable<Boolean> =
            hasActiveTracksSubject.hide()

    override fun initialize() {
        // Equal consecutive lists, compared as data class values, are skipped. An upstream error
        // ends the stream with one empty list, which clears both track lists.
        subscription = mediaTracksObservable.map(this::mapToTrackWithStatus)
                .distinctUntilChanged()
                .onErrorReturnItem(emptyList())
                .subscribe(::updateTracks)
    }

    private fun mapToTrackWithStatus(tracks: List<MediaTrack>) =
        tracks.map { MediaTrackWithActiveStatus(it, remoteMediaClient?.mediaStatus?.activeTrackIds?.contains(it.id) == true) }

    private fun updateTracks(tracks: List<MediaTrackWithActiveStatus>) {
        audioTracks = tracks.filter { it.mediaTrack.type == MediaTrack.TYPE_AUDIO}
        textTracks = tracks.filter { it.mediaTrack.type == MediaTrack.TYPE_TEXT}

        // Unlike hasActiveTracks, this value ignores the stored setting and reflects only
        // text-track activity.
        hasActiveTracksSubject.onNext(textTracks.any(MediaTrackWithActiveStatus::isActive))
        trackChangeSubject.onNext(Unit)
    }

    private fun findPreferredLanguage(): String =
            audioTracks.firstOrNull()?.mediaTrack?.language ?: Locale.getDefault().language

    class TrackSelectCallback(val enabled: Boolean, private val manager: MediaTrackManager) : ResultCallback<RemoteMediaClient.MediaChannelResult> {

        /**
         * The result is not inspected, so the choice is stored and pushed whatever the request's
         * outcome.
         */
        override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
            if (enabled) {
                manager.trackManagerSettings.setEnabled(true, manager.findPreferredLanguage())
            } else {
                manager.trackManagerSettings.setEnabled(false)
            }
            manager.hasActiveTracksSubject.onNext(enabled)
        }

    }

    override fun setTracksEnabled(enabled: Boolean) {
        if (remoteMediaClient == null)
            return

        // Enabling requests every text track at once; disabling sends an empty array, requesting
        // no active tracks.
        val trackIds = if (enabled) {
            textTracks.map { it.mediaTrack.id }
                .toLongArray()
        } else {
            longArrayOf()
        }

        remoteMediaClient
            .setActiveMediaTracks(trackIds)
            .setResultCallback(TrackSelectCallback(enabled, this))
    }

    override fun trackChanges(): Observable<Unit> =
            trackChangeSubject.hide()

    override fun hasActiveTracks() =
            textTracks.any (MediaTrackWithActiveStatus::isActive)
                || trackManagerSettings.isEnabled

    override fun hasNonOffTextTrack() =
            textTracks.any { it.mediaTrack.language != "Off" }

    override fun release() {
        subscription?.dispose()
    }
}
