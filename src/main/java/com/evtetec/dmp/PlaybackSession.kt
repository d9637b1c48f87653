/*
 * Defines the main-thread PlaybackSession contract, the parameter types it is created, started and
 * updated with, and extension helpers built on its dataSource. The helpers never change
 * preferences in place. Each reads dataSource.mediaPreferences, builds a changed copy and passes
 * it to setMediaPreferences, so that method is their single write path. sessionState and
 * isReleased read the data source on every access.
 */
package com.evtetec.dmp

import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.annotation.MainThread
import com.jalnovo.sdk.BifThumbnailSet
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.PixelDimensions
import com.jalnovo.sdk.pqoe.models.ExperimentsDetails
import com.jalnovo.sdk.pqoe.models.PlaybackIntent
import com.jalnovo.sdk.pqoe.models.PlaybackPausedCause
import com.jalnovo.sdk.pqoe.models.PlaybackResumedCause
import com.squareup.moshi.JsonClass
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import simid.message.SimidProvider

/**
 * Members are meant for the main thread; events arrive either through subscribe with a
 * PlaybackSessionListener or by collecting the Flow from events().
 */
@MainThread
interface PlaybackSession {

    /** Unique id for the playback session */
    val playbackSessionId: String

    val audioControl: AudioControl

    val playerVersion: String

    /**
     * The extensions below read sessionState, mediaPreferences and mediaAvailability from here, so
     * a helper called right after another only builds on the first change if this already reflects
     * it.
     */
    val dataSource: PlaybackSessionDataSource

    val simidProvider: SimidProvider?

    /** true for loop playback */
    var loopVideo: Boolean

    fun setRootViewGroup(rootViewGroup: ViewGroup?)

    fun release(cause: ReleaseCause)

    /**
     * Marks playback session active/inactive for analytics.
     */
    fun setSessionActiveForAnalytics(isActive: Boolean)

    fun reportFatalError(throwable: Throwable)

    /**
     * Omitting playWhenReady passes true.
     */
    fun start(mediaParameters: MediaParameters, playWhenReady: Boolean = true)
    fun setMediaPreferences(preferences: MediaPreferencesInfo)
    fun setSurfaceHolder(surfaceHolder: SurfaceHolder?)
    fun setSurfaceView(surfaceView: SurfaceView?)
    /**
     * resume and pause default their cause to the player value, so callers that omit it report
     * that cause.
     */
    fun resume(cause: PlaybackResumedCause = PlaybackResumedCause.player)
    fun prepare(mediaParameters: MediaParameters)
    fun pause(cause: PlaybackPausedCause = PlaybackPausedCause.player)
    fun seek(position: Long, cause: SeekCause, resume: Boolean): SeekResult
    fun scrub(position: Long, pause: Boolean): ScrubResultInfo
    fun updateAuthorization(authorizationData: AuthorizationData)
    fun updateTelemetryParameters(parameters: TelemetryParameters)
    fun onClick(type: ClickType, data: String)
    fun subscribe(listener: PlaybackSessionListener)
    fun unsubscribe(listener: PlaybackSessionListener)
    fun debugString(): String
    fun events(): Flow<PlaybackSessionEvent>
    /**
     * Has an empty default body, so implementations may ignore rollover notifications.
     */
    fun notifyRollover(rolloverNotification: RolloverNotification) {}

    /**
     * assetName, prt, sessionId, startType and viewerId are required; both maps default to empty.
     */
    data class ConvivaInitParameters(
        val assetName: String,
        val playerLocation: String? = null,
        val prt: ConvivaPartner,
        val sessionId: String,
        val startType: String,
        val viewerId: String,
        val anonymizedOverrides: Map<String, String> = emptyMap(),
        val extras: Map<String, String> = emptyMap(),
    )

    /**
     * cpSessionId gets a fresh random UUID string whenever an instance is built without one, while
     * copy() keeps the existing id. cpVideoIndex starts at 0. partner is
     * com.jalnovo.sdk.pqoe.models.Partner, not com.evtetec.dmp.Partner.
     */
    data class PqoeParameters(
        val actionInfoBlock: String?,
        val activitySessionId: String,
        val contentDurationMs: Int?,
        val contentKeys: Map<String, String>,
        val dictionaryVersion: String,
        val experimentKeys: List<String>,
        val experiments: List<ExperimentsDetails>,
        val interactionId: String?,
        val localMedia: Boolean,
        val mediaPreBuffer: Boolean,
        val mediaTitle: String,
        val pageViewId: String,
        val partner: com.jalnovo.sdk.pqoe.models.Partner,
        val playbackIntent: PlaybackIntent,
        val pqmGroupId: String?,
        val pqmVersion: String?,
        val subscriptionId: String,
        val viewingEnvironment: String?,
        val cpSessionId: String = UUID.randomUUID().toString(),
        val cpVideoIndex: Int = 0,
    )

    /**
     * Only channel, franchise, language, league, programType and streamType are required.
     * multiview feeds MediaParameters.isMultiView when the playback flag is unset.
     */
    data class ConvivaMediaParameters(
        val alternateBroadcast: String? = null,
        val channel: String,
        val connectionType: String? = null,
        val contentSource: String? = null,
        val downloadQuality: DownloadQuality? = null,
        val franchise: String,
        val genre: String? = null,
        val language: String,
        val league: String,
        val multiview: Multiview? = null,
        val mvpd: String? = null,
        val programType: ProgramType,
        val senderDevice: String? = null,
        val senderType: String? = null,
        val senderVersion: String? = null,
        val sport: String? = null,
        val streamType: StreamType,
        val viewingMode: ViewingMode? = null,
        val bandwidthConstraint: BandwidthConstraint? = null,
        val localBandwidthConstraintType: LocalBandwidthConstraintType? = null,
        val localBandwidthConstraintValue: Int? = null,
        val resolutionConstraint: ResolutionConstraint? = null,
        val resolutionConstraintValue: Int? = null,
        val extras: Map<String, String> = emptyMap(),
    )

    /**
     * value holds the capitalized label, e.g. MEDIUM → "Medium".
     */
    enum class DownloadQuality(val value: String) {
        HIGH("High"),
        MEDIUM("Medium"),
        LOW("Low"),
        STANDARD("Standard")
    }

    /**
     * Nearly every field is a required String. duration is a required Int, and useStaging, enable,
     * isLive and isLiveSubscriber default to false.
     */
    data class AdobeParameters(
        val cpId: String,
        val deviceAppname: String,
        val deviceAdId: String,
        val mediaSport: String,
        val mediaLeague: String,
        val analyticsReportSuite: String,
        val analyticsTrackingServer: String,
        val mediaAssetId: String,
        val mediaChannel: String,
        val mediaDayPart: String,
        val mediaEpisode: String,
        val mediaFirstAirDate: String,
        val mediaGenre: String,
        val mediaId: String,
        val mediaLength: String,
        val mediaName: String,
        val mediaNetwork: String,
        val mediaOriginator: String,
        val mediaPassMvpd: String,
        val mediaPlayerName: String,
        val mediaResume: String,
        val mediaSdkVersion: String,
        val mediaSeason: String,
        val mediaShow: String,
        val mediaShowType: String,
        val visitorAamLocationHint: String,
        val visitorMarketingCloudOrgId: String,
        val visitorMarketingCloudUserId: String,
        val mediaAdPlayerName: String,
        val useStaging: Boolean = false,
        val enable: Boolean = false,
        val duration: Int,
        val isLive: Boolean = false,
        val isLiveSubscriber: Boolean = false,
        val assetName: String,
        val viewerId: String,
        val startType: String,
        val contentType: String,
        val streamUrl: String,
        val networkConnectionType: String,
        val extras: Map<String, String> = emptyMap(),
    )

    /**
     * JsonClass(generateAdapter = true) has Moshi generate a JSON adapter for this class, and Keep
     * stops code shrinking from removing or renaming it; only affiliateStationCode may be null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class GamParameters(
        val isPlayerAutoplay: Boolean,
        val isPlayerMuted: Boolean,
        val adUnitCode: String,
        val contextUrl: String,
        val affiliateStationCode: String?
    )

    /**
     * authorizationData, positionType and playbackParameters are required. loadThumbnails defaults
     * to true, thumbnailLoadDelayMs to 5,000, and mute and loopVideo to false.
     */
    data class MediaParameters(
        val authorizationData: AuthorizationData,
        val positionType: PositionType,
        val convivaMediaParameters: ConvivaMediaParameters? = null,
        val pqoeParameters: PqoeParameters? = null,
        val mediaPreferences: MediaPreferencesInfo? = null,
        val playbackParameters: PlaybackParameters,
        val adParameters: AdParameters? = null,
        val loadThumbnails: Boolean = true,
        val thumbnailSet: BifThumbnailSet? = null,
        val thumbnailLoadDelayMs: Long = 5_000,
        val mute: Boolean = false,
        val loopVideo: Boolean = false,
    ) {
        // An explicit playbackParameters.isMultiView wins, even when false. Only when it is null
        // is the multiview tag compared with NA, so FOUR_BOX gives true and NA gives false.
        val isMultiView: Boolean
            get() = playbackParameters.isMultiView
                    ?: (convivaMediaParameters?.multiview != Multiview.NA)

        // Compares the whole max list with a one-element list, so [1280x720] gives true but
        // [1280x720, 1920x1080] gives false. A null anywhere in the chain gives null, which never
        // equals the list.
        fun isMaxResolutionCappedTo720p(): Boolean =
            playbackParameters.mediaDescriptor?.mediaPreferences?.preferredResolution?.max ==
                    listOf(PixelDimensions.res1280x720)
    }

    data class AdParameters(
        val gamParameters: GamParameters? = null
    )

    /**
     * mimeType defaults to the HLS playlist type and may be set to null;
     * pauseWhenAudioBecomingNoisy is the only Boolean flag defaulting to true.
     */
    data class PlaybackParameters(
        val partner: Partner,
        val playlist: String? = null,
        val shieldUrl: String? = null,
        val mimeType: String? = "application/x-mpegURL",
        val licenseUrl: String? = null,
        val swid: String? = null,
        val token: String? = null,
        val mediaDescriptor: MediaDescriptor? = null,
        val pbo: String? = null,
        val drmLicenseEndpointKey: String? = null,
        val playbackRightsContext: String? = null,
        val extras: Map<String, String> = emptyMap(),
        val shouldThrowOnReleasedSessionAccess: Boolean = false,
        val authOnly: Boolean = false,
        val forceSlide: Boolean = false,
        val isMultiView: Boolean? = null,
        val streamingContentType: StreamingContentType? = null,
        val forceOffline: Boolean = false,
        val pauseWhenAudioBecomingNoisy: Boolean = true
    ) {
        /**
         * Depends only on token being non-null, so an empty token still counts; licenseUrl is not
         * consulted.
         */
        fun hasDrm(): Boolean = token != null

        /**
         * Null, blank and the exact string "{}" give false; any other text gives true.
         */
        fun hasPbo(): Boolean = !pbo.isNullOrBlank() && pbo != "{}"

        // Leaves out the token, the pbo and the later flags.
        override fun toString(): String =
            "PlaybackParameters(partner=$partner, playlist=$playlist, shieldUrl=$shieldUrl, mimeType=$mimeType, " +
                "licenseUrl=$licenseUrl, swid=$swid, mediaDescriptor=$mediaDescriptor, " +
                "drmLicenseEndpointKey=$drmLicenseEndpointKey, playbackRightsContext=$playbackRightsContext, " +
                "extras=$extras, shouldThrowOnReleasedSessionAccess=$shouldThrowOnReleasedSessionAccess, " +
                "authOnly=$authOnly)"
    }

    enum class AppBrand(val value: String) {
        ESPN("espn"),
    }

    /**
     * value is the lowercase string each constant maps to, e.g. LAUNCHPAD → "launchpad".
     */
    enum class ConvivaPartner(val value: String) {
        ESPN("espn"),
        ESPN_TVE("espntve"),
        ESPN_COM("espn_com"),
        DISNEY("disney"),
        LAUNCHPAD("launchpad"),
        STAR("star"),
        DMED("dmed"),
    }

    /**
     * Every field has a default, so CreationParameters() is valid; sessionIndex defaults to -1 and
     * startAnalyticsAtSessionCreation to true.
     */
    data class CreationParameters(
        val convivaInitParameters: ConvivaInitParameters? = null,
        val availableOffline: Boolean = false,
        val hasPrivacyOptOut: Boolean = false,
        val sessionIndex: Int = -1,
        val startAnalyticsAtSessionCreation: Boolean = true,
        val openMeasurementEnabled: Boolean = false,
    )

    /**
     * NA is the value MediaParameters.isMultiView compares against; the others carry layout
     * strings such as "4_box".
     */
    enum class Multiview(val value: String) {
        TWO_SIDE_BY_SIDE("2_sideBySide"),
        THREE_INVERTED_TRIANGLE("3_invertedTriangle"),
        FOUR_BOX("4_box"),
        NA("N/A"),
    }

    enum class Platform(val value: String) {
        ANDROID("android"),
        ANDROID_TV("android-tv"),
        AMAZON("amazon"),
        AMAZON_TV("amazon-tv"),
        META("realitydevice-meta"),
    }

    enum class ProgramType(val value: String) {
        MOVIE("movie"),
        EPISODE("episode"),
        PROMOTIONAL("promotional"),
        SHORT_FORM("short-form"),
        SUPPLEMENT("supplement"),
        SPORTS("sports"),
        OTHER("other")
    }

    enum class StreamType(val value: String) {
        EVENT("event"),
        EVENT_REPLAY("eventReplay"),
        LINEAR("linear"),
        LINEAR_REAIR("linearReair"),
        VOD("VOD");

        /**
         * EVENT and LINEAR give true; EVENT_REPLAY, LINEAR_REAIR and VOD give false.
         */
        fun isLive(): Boolean = this == EVENT || this == LINEAR
    }

    /**
     * Every field has a default, so an instance can carry only the tags being changed.
     */
    data class ConvivaUpdateParameters(
        val league: String? = null,
        val sport: String? = null,
        val extras: Map<String, String> = emptyMap(),
    )

    enum class ViewingMode(val value: String) {
        TWO_UP("2-Up"),
        THREE_UP("3-Up"),
        FOUR_UP("4-Up"),
        GRID("Grid"),
        PIP("PiP"),
    }

    data class PqoeUpdateParameters(
        val interactionId: String? = null,
    )

    /**
     * Separate from StreamType; PlaybackParameters.streamingContentType holds it and may be null.
     */
    enum class StreamingContentType {
        Linear,
        Event,
        Vod
    }

    /**
     * Parameters to update for Telemetry sources.
     *
     * @property convivaUpdateParameters [ConvivaUpdateParameters] for updating Conviva `custom tags`
     */
    data class TelemetryParameters(
        val convivaUpdateParameters: ConvivaUpdateParameters? = null,
        val pqoeUpdateParameters: PqoeUpdateParameters? = null,
    )
}

const val TIME_UNKNOWN: Long = -1L

/**
 * Reads dataSource.sessionState on each access instead of storing it.
 */
val PlaybackSession.sessionState: PlaybackSessionState
    get() = dataSource.sessionState

/**
 * Only Released counts; Complete and Error sessions still report false.
 */
val PlaybackSession.isReleased: Boolean
    get() = sessionState == PlaybackSessionState.Released

/**
 * Replaces the priority list with just this language, or with an empty list when its language is
 * null, and copies both accessibility flags. Other audio fields and the timed-text preferences
 * stay as they were. E.g. "es" with hasDescribesVideo true gives languagePriorityList ["es"] and
 * preferDescribesVideo true.
 */
fun PlaybackSession.setAudioLanguage(language: AudioLanguageInfo) {
    val mediaPreferences = dataSource.mediaPreferences
    val audioParameters = mediaPreferences.audio
    setMediaPreferences(
        mediaPreferences.copy(
            audio = audioParameters.copy(
                languagePriorityList = language.language?.let { listOf(it) } ?: emptyList(),
                preferDescribesVideo = language.hasDescribesVideo,
                preferDialogueEnhancement = language.hasDialogueEnhancement
            )
        )
    )
}

/**
 * Null swaps the whole timed-text block for a default TimedTextPreferencesInfo(), dropping any
 * earlier rendition name or language list. A non-null language forces enabled to true.
 */
fun PlaybackSession.setTextLanguage(language: TimedTextLanguageInfo?) {
    val mediaPreferences = dataSource.mediaPreferences
    if (language == null) {
        setMediaPreferences(
            mediaPreferences.copy(
                timedText = TimedTextPreferencesInfo()
            )
        )
    } else {
        val timedTextParameters = mediaPreferences.timedText
        setMediaPreferences(
            mediaPreferences.copy(
                timedText = timedTextParameters.copy(
                    enabled = true,
                    languagePriorityList = language.language?.let{ listOf(it) } ?: emptyList(),
                    preferDescribesMusicAndSound = language.hasDescribesMusicAndSound
                )
            )
        )
    }
}

/**
 * Unlike MediaParameters.isMultiView, this reads the available audio tracks. Names "1", "2" and
 * "English" give a count of 2, so true; a single numeric name gives false.
 */
fun PlaybackSession.isMultiView(): Boolean {
    val audioLanguages = dataSource.mediaAvailability.audio.languages
    // True only when at least two audio languages' names give a non-null result from toIntOrNull.
    return audioLanguages.count { it.name.toIntOrNull() != null } > 1
}

/**
 * The same renditionName goes to both audio and timed text, and enableCaptions sets timed-text
 * enabled. Because smoothSwitch is always copied in, omitting it writes null over any earlier
 * value.
 */
fun PlaybackSession.setRenditionName(
    renditionName: String,
    enableCaptions: Boolean,
    smoothSwitch: Boolean? = null
) {
    val mediaPreferences = dataSource.mediaPreferences
    val audioParameters = mediaPreferences.audio
    val timedTextParameters = mediaPreferences.timedText
    setMediaPreferences(
        mediaPreferences.copy(
            audio = audioParameters.copy(
                renditionName = renditionName,
                smoothSwitch = smoothSwitch
            ),
            timedText = timedTextParameters.copy(
                enabled = enableCaptions,
                renditionName = renditionName
            )
        )
    )
}
