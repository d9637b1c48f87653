/*
 * Turns callbacks from the current session's remote media client into RxJava streams of playback
 * states, errors, track lists and content ids, and answers on-demand state queries. The client is
 * looked up anew from the session tracker on every access, so with no session every client read
 * yields null. Each status update pushes the track list first and then a playback state chosen
 * from the player state. wasPlaying is shared by that callback and getPlaybackState, and it
 * records whether the last play-or-pause update was play. The streams are hot PublishSubjects, so
 * subscribers see only what is emitted after they subscribe.
 */
package app.cast.session

import com.evtetec.media.common.error.MediaException
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaTrack
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import errors.ErrorSeverity
import errors.MediaErrorCode
import app.player.state.PlaybackState2

class CastPlaybackListener(private val castSessionManager: CastSessionTracker
) : RemoteMediaClient.Callback() {

    private val playbackStateSubject: PublishSubject<PlaybackState2> = PublishSubject.create()
    private val errorSubject: PublishSubject<MediaException> = PublishSubject.create()
    private val tracksSubject: PublishSubject<List<MediaTrack>> = PublishSubject.create()
    private val contentIdSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Starts true, so buffering reported before any play or pause update counts as buffering
     * rather than paused.
     */
    private var wasPlaying = true

    override fun onMediaError(error: MediaError) {
        super.onMediaError(error)
        // Errors are pushed even with no current session, since the conversion reads only the
        // MediaError.
        errorSubject.onNext(error.toMediaException())
    }

    override fun onMetadataUpdated() {
        super.onMetadataUpdated()
        // Pushed only when a client with media info exists; observeContentIds drops consecutive
        // repeats, so two updates for the same content id reach a subscriber once.
        remoteMediaClient?.mediaInfo?.let { contentIdSubject.onNext(it.contentId) }
    }

    fun observeTracks() : Observable<List<MediaTrack>> =
            tracksSubject

    fun observeContentIds() : Observable<String> {
        return contentIdSubject.distinctUntilChanged()
    }

    override fun onStatusUpdated() {
        // A null client, status or media info publishes an empty list rather than nothing, so
        // subscribers still receive an update.
        tracksSubject.onNext(remoteMediaClient?.mediaStatus?.mediaInfo?.mediaTracks ?: listOf())

        when (remoteMediaClient?.playerState) {
            MediaStatus.PLAYER_STATE_BUFFERING -> {
                // Buffering after a pause emits nothing, so the last PAUSED stays the latest state
                // subscribers have seen.
                if (wasPlaying) {
                    playbackStateSubject.onNext(PlaybackState2.BUFFERING)
                }
            }
            MediaStatus.PLAYER_STATE_PAUSED -> {
                wasPlaying = false
                playbackStateSubject.onNext(PlaybackState2.PAUSED)
            }
            MediaStatus.PLAYER_STATE_PLAYING -> {
                wasPlaying = true
                playbackStateSubject.onNext(PlaybackState2.PLAYING)
            }
            // Idle emits only for error, finished or no idle reason; other idle reasons, other
            // player states and a null client emit nothing.
            MediaStatus.PLAYER_STATE_IDLE -> emitCurrentState()
        }
    }

    fun getPlaybackState(): PlaybackState2 {
        val playerState = remoteMediaClient?.playerState ?: 0

        // Unlike onStatusUpdated, this always returns a state: unmapped idle reasons give UNKNOWN
        // and buffering after a pause gives PAUSED.
        return when (playerState) {
            MediaStatus.PLAYER_STATE_IDLE -> mapCurrentStatus() ?: PlaybackState2.UNKNOWN
            MediaStatus.PLAYER_STATE_BUFFERING -> if (wasPlaying) PlaybackState2.BUFFERING else PlaybackState2.PAUSED
            MediaStatus.PLAYER_STATE_PAUSED -> PlaybackState2.PAUSED
            MediaStatus.PLAYER_STATE_PLAYING -> PlaybackState2.PLAYING
            else -> PlaybackState2.UNKNOWN
        }
    }

    /**
     * Returns null for any idle reason other than the three listed, including when the client is
     * missing; each caller decides whether null means UNKNOWN or no emission.
     */
    private fun mapCurrentStatus() =
            when (remoteMediaClient?.idleReason) {
                MediaStatus.IDLE_REASON_ERROR -> PlaybackState2.FAILED
                MediaStatus.IDLE_REASON_FINISHED -> PlaybackState2.ENDED
                MediaStatus.IDLE_REASON_NONE -> PlaybackState2.UNKNOWN
                else -> null
            }

    private fun emitCurrentState() {
        mapCurrentStatus()?.let { playbackStateSubject.onNext(it) }
    }

    fun observePlaybackState() : Observable<PlaybackState2> {
        return playbackStateSubject
    }

    fun observeErrors(): Observable<MediaException> {
        return errorSubject
    }

    private val remoteMediaClient: RemoteMediaClient?
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient

    private fun MediaError.toMediaException() : MediaException {
        val cohErrorCode = mapErrorType()
        // A missing detailed code becomes "000", the same string that unlisted codes map to.
        val castErrorCode = detailedErrorCode?.mapErrorCode() ?: "000"

        // Only the exact reason "APP_ERROR" is a warning; a null or any other reason is a failure.
        val severity = if (reason == "APP_ERROR") ErrorSeverity.WARNING else ErrorSeverity.FAILURE
        // Null fields are written as empty text, so the message always carries all four labels.
        val errMsg = "Chromecast stopped because of error: Type: ${type ?: ""}, Reason: ${reason ?: ""} DetailedErrorCode ${detailedErrorCode?.toString() ?: ""} CustomData: ${customData?.toString() ?: ""}"
        return MediaException(cohErrorCode, "MP", "CSMP", castErrorCode, errMsg, severity = severity)
    }

    private fun MediaError.mapErrorType(): MediaErrorCode {
        // A null or unlisted reason gives UNEXPECTED_ERROR, and three different reasons share
        // INVALID_MEDIA.
        return when (reason) {
            "PARENTAL_CONTROL_RESTRICTED" -> MediaErrorCode.PARENTAL_RESTRICTIONS
            "PREMIUM_ACCOUNT_REQUIRED" -> MediaErrorCode.NOT_ENTITLED
            "INVALID_REQUEST" -> MediaErrorCode.INVALID_MEDIA
            "CONCURRENT_STREAM_LIMIT" -> MediaErrorCode.CONCURRENCY_LIMIT_REACHED
            "NOT_AVAILABLE_IN_REGION" -> MediaErrorCode.GEOLOCATION_NOT_ALLOWED
            "AUTHENTICATION_EXPIRED" -> MediaErrorCode.AUTHENTICATION_REQUIRED
            "INVALID_PARAMS" -> MediaErrorCode.INVALID_MEDIA
            "NOT_SUPPORTED" -> MediaErrorCode.INVALID_MEDIA
            "CONTENT_FILTERED" -> MediaErrorCode.MEDIA_UNAVAILABLE
            else -> MediaErrorCode.UNEXPECTED_ERROR
        }
    }

    // Maps a Cast detailed error code to the player's error code string.
    private fun Int.mapErrorCode() = when (this) {
        // Several codes share a result: 311 to 316 give "9003" like 411 and 412, and both 300 and
        // 103 give "001".
        110 -> "9010"
        431 -> "9009"
        500 -> "9008"
        600 -> "9011"
        300 -> "001"
        301 -> "9008"
        321, 322 -> "9002"
        331, 332 -> "9009"
        411, 412 -> "9003"
        100, 101, 102, 104 -> "9007"
        103 -> "001"
        200, 201, 202, 203 -> "9006"
        311, 312, 313, 314, 315, 316 -> "9003"
        420, 421, 422, 423 -> "9002"
        901, 902 -> "9001"
        903 -> "9004"
        904, 905 -> "9005"
        906 -> "9007"
        else -> "000"
    }
}
