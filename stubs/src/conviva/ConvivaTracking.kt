// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package conviva

import ak.MediaPlayerContext
import android.app.Application
import app.content.DefaultFeatureContext
import com.evtetec.dmp.ConvivaServiceParameters
import com.evtetec.dmp.PlaybackSession
import com.evtetec.identity.core.IdentityState
import io.reactivex.Observable
import media.MediaItem2

/** The app's values that each playback session's quality tracking (Conviva) is tagged with. */
class ConvivaTracking(
    val appVersion: String,
    val playerName: String,
    val appName: String,
    /** The viewer's identity as it changes (its SWID is the viewer id). */
    val sessionStates: Observable<IdentityState>,
    val affiliate: String,
    val platformType: PlaybackSession.Platform,
    private val mediaPlayerContext: MediaPlayerContext,
    val sessionId: String?,
    val sessionState: Any?,
    val deviceInfo: Any?,
    val featureContextBuilder: DefaultFeatureContext.Builder,
) {
    class Settings(val appVersion: String, val reason: String, val clientVersionCode: String)
    class Configuration(val settings: Settings)

    val configuration = Configuration(Settings(appVersion, "vod", appVersion))
    val tags: Map<String, String> get() = mapOf("affiliate" to affiliate)
    val playerVersion: String get() = mediaPlayerContext.playerVersion
    val sdkVersion: String get() = com.evtetec.dmp.PlaybackService.version()
    val streamType: PlaybackSession.StreamType get() = PlaybackSession.StreamType.VOD
    val platform: String get() = platformType.value
}

class ConvivaInitInput(
    val mediaItem: MediaItem2,
    val swid: String,
    val deviceId: String,
    val dssSessionId: String,
    val contentType: String,
    val clientVersionCode: String,
)

class ConvivaMediaInput(
    val mediaItem: MediaItem2,
    val playerName: String,
    val playerVersion: String,
    val playerLibVersion: String,
    val streamType: PlaybackSession.StreamType,
    val libFramework: String,
    val connectionBrandTypeName: String,
    val connectionBrandVersion: String,
    val connectionBrandChannelVersion: String,
    val connectionBrandChannelType: String,
)

/** Builds a session's Conviva parameters from the item and the app's values. */
class ConvivaParameterFactory {
    fun initParameters(input: ConvivaInitInput, tags: Map<String, String>): PlaybackSession.ConvivaInitParameters =
        PlaybackSession.ConvivaInitParameters(
            assetName = input.mediaItem.title ?: input.mediaItem.id,
            prt = PlaybackSession.ConvivaPartner.LAUNCHPAD,
            sessionId = input.dssSessionId,
            startType = input.contentType,
            viewerId = input.swid,
            extras = tags + ("clientVersionCode" to input.clientVersionCode),
        )

    fun mediaParameters(input: ConvivaMediaInput): PlaybackSession.ConvivaMediaParameters =
        PlaybackSession.ConvivaMediaParameters(
            channel = input.connectionBrandTypeName,
            franchise = input.connectionBrandTypeName,
            language = "en",
            league = "",
            programType = PlaybackSession.ProgramType.SHORT_FORM,
            streamType = if (input.mediaItem.type() == media.banner.LIVE) PlaybackSession.StreamType.LINEAR else input.streamType,
            extras = mapOf("playerName" to input.playerName, "playerVersion" to input.playerVersion, "framework" to input.libFramework),
        )
}

/** The Conviva service's parameters for the playback service (no Conviva account here: no customer key). */
object ConvivaParametersFactory {
    fun create(application: Application, platform: PlaybackSession.Platform, production: Boolean): ConvivaServiceParameters =
        ConvivaServiceParameters("", null, platform, production)
}
