/*
 * Turns player callbacks into telemetry PlaybackEvent messages and writes VIDEO breadcrumbs for
 * most of them. The messages go through the courier currently held by a swappable
 * CourierRepository. dispatch stores the media session and extra data that later events copy their
 * media fields and session id from, so events sent before it carry nulls. Every send goes through
 * getCourier, so when the repository has no current courier the event is dropped while the
 * breadcrumb is still written. Breadcrumb labels come from the constructor's MediaPlayerContext,
 * whereas the snapshot updates in start and reportContentBoundary go to the repository's context,
 * which can differ after setCourierRepository.
 */
package app.playback

import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.playback.events.TransformingPlaybackListener
import courier.Courier
import media.Ad2
import media.AdBreak
import media.AdInfo
import media.MediaSession
import ak.ContentChangeReason
import ak.MediaPlayerContext
import stalling.MediaItem2
import telemetry.PlaybackEvent

/**
 * transformData is passed unchanged to TransformingPlaybackListener and is not read anywhere in
 * this class.
 */
abstract class MediaSessionReporter(
    transformData: (Map<*, *>?) -> Map<*, *>?,
    private var courierRepository: CourierRepository,
    private val breadCrumber: AppConfig,
    private val mediaPlayerContext: MediaPlayerContext
    ) : TransformingPlaybackListener(transformData) {

    /**
     * Set only by dispatch; until then every media field sent is null and getSessionId yields an
     * empty string.
     */
    private var mediaSession: MediaSession? = null

    /**
     * Replaced wholesale on each dispatch and attached as-is to the Prepare, Started, AdStarted
     * and ContentBoundaryChanged events.
     */
    private var extraData: Map<*, *> = emptyMap<Any, Any>()

    /**
     * Forwards the integer exactly as received, with no breadcrumb and no mapping.
     */
    override fun onStateChanged(playbackState: Int) {
        getCourier()?.send(
            PlaybackEvent.StateChanged(
                playbackState,
                getSessionId()
            )
        )
    }

    /**
     * A true flag sends CaptionsEnabled and a false flag sends CaptionsDisabled; the breadcrumb
     * records the same flag as enabled.
     */
    override fun onSeekingChanged(started: Boolean) {
        logEvent("captionsStateUpdated - enabled: $started")

        val data = if (started) {
            PlaybackEvent.CaptionsEnabled(getSessionId())
        } else {
            PlaybackEvent.CaptionsDisabled(getSessionId())
        }

        getCourier()?.send(data)
    }

    /**
     * Logs through breadCrumber directly rather than logEvent, so this breadcrumb lacks the
     * snapshot label prefix; all five metrics are then sent in the same order.
     */
    override fun onTimingUpdate(
        bitrate: Long,
        averageBitrate: Long,
        totalDroppedFrames: Long,
        frameRate: Long,
        startupTime: Long
    ) {
        breadCrumber.log(
            this, BreadCrumbCategory.VIDEO,
            "streamQualityUpdated - bitrate: $bitrate, avgBitrate: $averageBitrate, droppedFrames: $totalDroppedFrames, fps: $frameRate, " +
                    "startupTime: $startupTime"
        )

        getCourier()?.send(
            PlaybackEvent.StreamQualityUpdated(
                bitrate,
                averageBitrate,
                totalDroppedFrames,
                frameRate,
                startupTime,
                getSessionId()
            )
        )
    }

    /**
     * Sends the integer as the SeekTo position; the breadcrumb carries only the action name, not
     * the value.
     */
    override fun onVolumeChanged(position: Int) {
        logEvent("seekTo")
        getCourier()?.send(
            PlaybackEvent.SeekTo(
                position,
                getSessionId()
            )
        )
    }

    /**
     * Media fields come from the last dispatched session. A null adTag or error message is logged
     * as blank, but adTag is still sent as null.
     */
    override fun onErrorOccurred(error: Exception, adTag: String?) {
        logEvent("adError - adTag: ${adTag.orEmpty()}, errorMessage: ${error.localizedMessage.orEmpty()}")

        getCourier()?.send(
            PlaybackEvent.AdError(
                mediaSession?.mediaId(),
                mediaSession?.mediaTitle(),
                mediaSession?.mediaUrl(),
                mediaSession?.mediaFormat(),
                error,
                adTag,
                getSessionId()
            )
        )
    }

    /**
     * Logged without the label prefix; isAd is forwarded as the Error event's ad flag together
     * with the title and instrumentation code.
     */
    override fun onFailure(
        error: Exception,
        title: String,
        message: String,
        instrumentationCode: String,
        isAd: Boolean
    ) {
        breadCrumber.log(
            this,
            BreadCrumbCategory.VIDEO,
            "error - title: $title, isFailure: $isAd, message: $message, instrumentationCode: $instrumentationCode, exception: ${error.localizedMessage.orEmpty()}"
        )

        getCourier()?.send(
            PlaybackEvent.Error(
                error,
                title,
                isAd,
                instrumentationCode,
                getSessionId()
            )
        )
    }

    /**
     * Because this when is an expression without else, it compiles only if STARTED and ENDED cover
     * every MediaItem2 value. Both events copy the same three buffer readings, and productType is
     * not used.
     */
    override fun onRequestSent(productType: Int, stallingEvent: MediaItem2, bufferedData: AdInfo) {
        logEvent("stallingUpdated - event: $stallingEvent")

        val data = when (stallingEvent) {
            MediaItem2.STARTED -> {
                PlaybackEvent.StallingStarted(
                    bufferedData.bufferedPosition(),
                    bufferedData.bufferedDuration(),
                    bufferedData.bufferedPercentage(),
                    getSessionId()
                )
            }

            MediaItem2.ENDED -> {
                PlaybackEvent.StallingEnded(
                    bufferedData.bufferedPosition(),
                    bufferedData.bufferedDuration(),
                    bufferedData.bufferedPercentage(),
                    getSessionId()
                )
            }
        }

        getCourier()?.send(data)
    }

    /**
     * A null adBreak gives an empty description in the breadcrumb and a null roll type in
     * AdBreakCompleted; position is not sent.
     */
    override fun onAdEvent(position: Int, adBreak: AdBreak?) {
        breadCrumber.log(
            this,
            BreadCrumbCategory.VIDEO,
            "completeAdBreak - ${adBreak?.let { formatAdRollType(it.adRollType(), it.index(), it.duration()) }.orEmpty()}"
        )

        getCourier()?.send(
            PlaybackEvent.AdBreakCompleted(adBreak?.adRollType(), getSessionId())
        )
    }

    /**
     * Sends the pair's String and its nullable ByteArray unchanged, in that order.
     */
    override fun onMetadata(info: Pair<String, ByteArray?>) {
        logEvent("id3Tag")

        getCourier()?.send(
            PlaybackEvent.Id3Tag(
                info.first,
                info.second,
                getSessionId()
            )
        )
    }

    /**
     * Sends the position as SeekCompleted, while the breadcrumb holds only the action name.
     */
    override fun onPlaybackPaused(position: Int) {
        logEvent("seekCompleted")

        getCourier()?.send(
            PlaybackEvent.SeekCompleted(
                position,
                getSessionId()
            )
        )
    }

    /**
     * Sends InitialVideoResolution; onSizeChanged sends VideoResolutionUpdated for the same width
     * and height pair.
     */
    override fun onResolutionChanged(videoWidth: Int, videoHeight: Int) {
        logEvent("sendInitialVideoResolution - res: ${videoWidth}x${videoHeight}")

        getCourier()?.send(
            PlaybackEvent.InitialVideoResolution(videoWidth, videoHeight, getSessionId())
        )
    }

    /**
     * The position appears only in the breadcrumb; Completed carries just the session id.
     */
    override fun onCompleted(position: Int) {
        logEvent("completed - position: $position")

        getCourier()?.send(
            PlaybackEvent.Completed(getSessionId())
        )
    }

    /**
     * Sends Released with only the session id; PlaybackSessionReporter overrides this to release
     * its sessions afterwards.
     */
    override fun onPrepared(position: Int) {
        logEvent("release - position: $position")

        getCourier()?.send(
            PlaybackEvent.Released(getSessionId())
        )
    }

    override fun onSizeChanged(videoWidth: Int, videoHeight: Int) {
        logEvent("videoResolutionUpdated - res: ${videoWidth}x${videoHeight}")

        getCourier()?.send(
            PlaybackEvent.VideoResolutionUpdated(videoWidth, videoHeight, getSessionId())
        )
    }

    /**
     * The boolean goes out as FocusChanged's inFocus flag.
     */
    override fun onPlayingChanged(inFocus: Boolean) {
        logEvent("focusChanged - inFocus: $inFocus")
        getCourier()?.send(
            PlaybackEvent.FocusChanged(inFocus, getSessionId())
        )
    }

    /**
     * Every ad field is read null-safely: with a null ad, duration and index become 0 and
     * isPreRoll becomes false, while the media id and extra data still come from the last
     * dispatch.
     */
    override fun onInfoChanged(adBreak: Ad2?) {
        breadCrumber.log(
            this,
            BreadCrumbCategory.VIDEO,
            "startAd - ${adBreak?.let { formatAdRollType(it.adRollType(), it.index(), it.duration()) }.orEmpty()}"
        )

        getCourier()?.send(
            PlaybackEvent.AdStarted(
                adBreak?.adId(),
                adBreak?.assetName(),
                mediaSession?.mediaId(),
                adBreak?.duration() ?: 0,
                adBreak?.index() ?: 0,
                adBreak?.adRollType(),
                adBreak?.clickUrl(),
                adBreak?.impressionUrl(),
                adBreak?.isPreRoll() ?: false,
                adBreak?.trackingUrl(),
                adBreak?.scheduleUrl(),
                adBreak?.trackingEvents(),
                adBreak?.skipUrl(),
                adBreak?.creativeId(),
                adBreak?.advertiserId(),
                adBreak?.adSystem(),
                adBreak?.title(),
                adBreak?.sequence(),
                adBreak?.companionAds(),
                extraData,
                getSessionId()
            )
        )
    }

    /**
     * Only the session id is sent; the ad is used just to describe it in the breadcrumb.
     */
    override fun onTrackChanged(ad: Ad2?) {
        breadCrumber.log(
            this,
            BreadCrumbCategory.VIDEO,
            "completeAd - ${ad?.let { formatAdRollType(it.adRollType(), it.index(), it.duration()) }.orEmpty()}"
        )

        getCourier()?.send(
            PlaybackEvent.AdCompleted(getSessionId())
        )
    }

    /**
     * A missing index or totalAds defaults to -1 here, unlike onInfoChanged where index defaults
     * to 0; the player name is a fixed string.
     */
    override fun onTrackSelected(position: Int, adBreak: AdBreak?) {
        breadCrumber.log(
            this,
            BreadCrumbCategory.VIDEO,
            "startAdBreak - ${adBreak?.let { formatAdRollType(it.adRollType(), it.index(), it.duration()) }.orEmpty()}"
        )

        getCourier()?.send(
            PlaybackEvent.AdBreakStarted(
                adBreak?.adId(),
                mediaSession?.mediaId(),
                adBreak?.index() ?: -1,
                adBreak?.totalAds() ?: -1,
                adBreak?.duration() ?: 0,
                "ExoPlayer",
                adBreak?.trackingUrl(),
                adBreak?.adRollType(),
                getSessionId()
            ),
        )
    }

    /**
     * A true flag sends Muted and a false flag sends Unmuted.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        logEvent("muteStateUpdated - isMuted: $isLoading")

        val data = if (isLoading) {
            PlaybackEvent.Muted(getSessionId())
        } else {
            PlaybackEvent.Unmuted(getSessionId())
        }

        getCourier()?.send(data)
    }

    /**
     * isLive is compared with == true, so a missing session or a null value reports false;
     * position is both logged and sent.
     */
    override fun onBufferChanged(position: Int) {
        logEvent("prepare - position: $position")

        getCourier()?.send(
            PlaybackEvent.Prepare(
                mediaSession?.mediaId(),
                mediaSession?.mediaTitle(),
                mediaSession?.mediaDuration(),
                mediaSession?.mediaUrl(),
                mediaSession?.mediaFormat(),
                mediaSession?.isLive() == true,
                extraData,
                position,
                getSessionId()
            )
        )
    }

    /**
     * Sends Paused with only the session id; the position appears only in the breadcrumb.
     */
    override fun onRetry(position: Int) {
        logEvent("pause - position: $position")

        getCourier()?.send(
            PlaybackEvent.Paused(getSessionId())
        )
    }

    /**
     * Stores the session and extra data before logging or reporting, so the boundary event reads
     * the new values. When isRebinding is true, no boundary is reported and the binge count is
     * left unchanged.
     */
    override fun dispatch(mediaSession: MediaSession, extraData: Map<*, *>, isRebinding: Boolean) {
        this.mediaSession = mediaSession
        this.extraData = extraData

        logEvent("updateSession - isInitial: $isRebinding")

        if (!isRebinding) {
            reportContentBoundary()
        }
    }

    /**
     * Sends PositionChanged without any breadcrumb.
     */
    override fun onPositionChanged(position: Int) {
        getCourier()?.send(
            PlaybackEvent.PositionChanged(
                position,
                getSessionId()
            )
        )

    }

    /**
     * A reset start rewrites the snapshot reason in the repository's context to MANUAL before
     * Started is sent; otherwise the snapshot is left alone.
     */
    override fun start(position: Int, reset: Boolean, isAd: Boolean) {
        logEvent("start - inAd: $isAd")

        if (reset) {
            // A reset start marks the content change as manual
            courierRepository.getMediaPlayerContext()?.let { builderContext ->
                builderContext.updateSnapshot(
                    builderContext.currentSnapshot().copy(changeReason = ContentChangeReason.MANUAL)
                )
            }
        }

        getCourier()?.send(
            PlaybackEvent.Started(
                reset,
                isAd,
                mediaSession?.mediaId(),
                mediaSession?.mediaTitle(),
                mediaSession?.mediaDuration(),
                mediaSession?.mediaUrl(),
                mediaSession?.mediaFormat(),
                extraData,
                getSessionId()
            )
        )
    }

    /**
     * Increments the binge count in the repository's context and stores it with
     * LIVE_SHOW_BOUNDARY. For example, a count of 2 becomes 3 and 3 is logged; with no context, 0
     * is logged. The count only reaches the breadcrumb, not the event.
     */
    fun reportContentBoundary() {
        val mediaPlayerContextize = courierRepository.getMediaPlayerContext()

        // Each content boundary increases the binge count and is recorded as a live show boundary
        val bingeCount = if (mediaPlayerContextize != null) {
            var snapshot = mediaPlayerContextize.currentSnapshot()
            // copy keeps every other snapshot field as it was.
            snapshot = snapshot.copy(
                bingeCount = snapshot.bingeCount + 1,
                changeReason = ContentChangeReason.LIVE_SHOW_BOUNDARY
            )
            // The updated copy must be written back, or the context would keep the old count and
            // reason.
            mediaPlayerContextize.updateSnapshot(snapshot)
            snapshot.bingeCount
        } else {
            0
        }

        getCourier()?.send(
            PlaybackEvent.ContentBoundaryChanged(
                mediaSession?.mediaId(),
                mediaSession?.mediaTitle(),
                mediaSession?.mediaDuration(),
                mediaSession?.mediaUrl(),
                mediaSession?.mediaFormat(),
                extraData,
                getSessionId()
            )
        )
        logEvent("contentBoundaryChange - bingecount: $bingeCount")
    }

    /**
     * A null reason prints as blank: (null, 1, 30) gives "adRollType: , index: 1, duration: 30".
     */
    fun formatAdRollType(adRollStartReason: String?, index: Int, duration: Int): String {
        return "adRollType: ${adRollStartReason.orEmpty()}, index: $index, duration: $duration"
    }

    /**
     * Prefixes the action with the label of the constructor context's snapshot, which is read at
     * call time.
     */
    fun logEvent(action: String) {
        val sessionContent = mediaPlayerContext.currentSnapshot().label
        breadCrumber.log(this, BreadCrumbCategory.VIDEO, "$sessionContent $action")
    }

    /**
     * Reads the repository on every call, so a swap by setCourierRepository takes effect from the
     * next event.
     */
    fun getCourier(): Courier? {
        return courierRepository.getCurrentCourier()
    }

    fun getCourierRepository(): CourierRepository {
        return courierRepository
    }

    fun getSessionId(): String {
        return mediaSession?.sessionId() ?: ""
    }

    /**
     * Only replaces the reference; the old repository's sessions and context are left as they are.
     */
    fun setCourierRepository(mCourierRepository: CourierRepository) {
        courierRepository = mCourierRepository
    }
}
