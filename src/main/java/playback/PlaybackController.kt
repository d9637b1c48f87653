package playback

import app.api.MediaApi2
import app.streaming.MediaService
import com.evtetec.velmedex.media.service.cfa.PlaybackApi
import io.reactivex.Single
import locator.PlaybackContentLocator
import app.media.MediaType
import media.MediaItem2
import media.MediaItemType
import media.PlaybackInfo
import media.banner
import net.ConnectivityHelper
import org.json.JSONObject

/**
 * The [MediaService] that resolves the player's streams through [api], at the playback addresses
 * that [playback] configures, on the network that [connectivityService] reports.
 */
class PlaybackController(
    private val api: PlaybackApi,
    private val connectivityService: ConnectivityHelper,
    private val playback: MediaApi2
) : MediaService {

    /**
     * The item of a video (or, for "podcast", an episode): its title, whether it is live, the kind of
     * playback session and its stream's address ("url") or resource id ("resource").
     */
    override fun fetchMedia(kind: String, id: String): Single<List<MediaItem2>> =
        Single.fromObservable<Any>((if (kind == "podcast") playback.fetchAudioMedia(id) else playback.fetchVideoMedia(id)).toObservable())
            .map { it.toString() }
            .flatMap { api.playback(it) }
            .map { body -> listOf(body.use { JSONObject(it.string()) }.toMediaItem(id, if (kind == "podcast") MediaType.AUDIO else MediaType.VIDEO)) }

    private fun JSONObject.toMediaItem(id: String, mediaType: MediaType): MediaItem2 {
        val locator = optString("url").takeIf { it.isNotEmpty() }?.let { PlaybackContentLocator.Url(it) }
            ?: PlaybackContentLocator.Id(optString("resource", id))
        val metadata = optJSONObject("metadata")?.let { json -> json.keys().asSequence().associateWith { json.getString(it) } }
        return MediaItem2(
            optString("id", id), optString("title"), optString("subtitle").ifEmpty { null },
            if (optBoolean("live")) banner.LIVE else banner.VOD,
            PlaybackInfo(MediaItemType.valueOf(optString("session", MediaItemType.Standard.name)), locator),
            metadata,
            mediaType,
        )
    }
}
