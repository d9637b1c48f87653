/*
 * Turns player creation data and player configuration into the DMP session and media parameters
 * for embedded playback. create reads the URL, ad tag and subtitles from the media config and maps
 * the authorization payload. It then builds the playback source, choosing a branch by the
 * content's playback URL type. The session is always embedded, not downloaded and not live.
 */
package app.dmp.programchange

import com.evtetec.dmp.Partner
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PositionType
import com.jalnovo.sdk.advertising.PrivacyOptOut
import com.jalnovo.sdk.media.ContentIdentifier
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaLocator
import com.jalnovo.sdk.media.MediaLocatorType
import playbackurl.PlaybackUrlType
import playerconfig.PlayerConfigurationInfo
import playerdata.PlayerCreationData

class DefaultPlaybackSessionParametersFactory : PlaybackSessionParametersFactory {
    override fun create(
        playerCreationData: PlayerCreationData,
        playerConfigInfo: PlayerConfigurationInfo,
        partner: Partner,
        authorizationDataMapper: AuthorizationDataProvider.AuthorizationTransform,
    ): PlaybackSessionParams {
        val url = playerConfigInfo.mediaConfig.url
        val adTag = playerConfigInfo.mediaConfig.adTag
        // The ad tag goes into the extras only when present: an ad tag of "tag1" gives {"adTag" to
        // "tag1"}, and a null one gives an empty map.
        val extras: Map<String, String> = adTag?.let { mapOf("adTag" to adTag) } ?: emptyMap()
        // Computed on every call but only the ContentId branch of createPlaybackSource passes it
        // on.
        val subtitleParams = playerConfigInfo.mediaConfig.subtitles.externalSubtitleParams()

        // The transform runs once per create call, before the source is built.
        val authorizationData = authorizationDataMapper.transform(playerCreationData.authorizationPayload)

        val playbackSource =
            createPlaybackSource(
                playerCreationData.content.playbackUrl.urlType,
                partner,
                extras,
                subtitleParams,
                playerCreationData,
                url,
            )

        val playbackSession =
            PlaybackSession.CreationParameters(
                trackingId = null,
                mediaIsDownloaded = false,
                mediaIsPlayingLive = false,
                isEmbeddedPlayback = true,
            )
        // No explicit start position is given, so playback begins at PositionType.Start.
        val mediaParams =
            PlaybackSession.MediaParameters(
                authorizationData = authorizationData,
                startPositionType = PositionType.Start,
                startPosition = null,
                playbackSource = playbackSource,
            )
        return PlaybackSessionParams(playbackSession, mediaParams)
    }

    private fun createPlaybackSource(
        playbackUrlType: PlaybackUrlType,
        partner: Partner,
        extras: Map<String, String>,
        subtitleParams: Map<String, String>,
        playerCreationData: PlayerCreationData,
        url: String,
    ): PlaybackSession.PlaybackSource? {
        val playerData: PlaybackSession.PlaybackSource? =
            when (playbackUrlType) {
                is PlaybackUrlType.Url -> {
                    // In the URL case the descriptor comes from createMediaDescriptor with only
                    // its extras replaced; no manifest URL, MIME type or subtitle parameters are
                    // set.
                    val descriptor =
                        createMediaDescriptor(url, playerCreationData.privacy.optOut)
                            .copy(
                                extras = extras,
                            )
                    PlaybackSession.PlaybackParameters(
                        partner = partner,
                        descriptor = descriptor,
                    )
                }
                is PlaybackUrlType.ContentId -> {
                    val mimeType = playerCreationData.stream.format.containerType.mimeType()
                    // The same URL serves as both the manifest URL and the descriptor locator, and
                    // the content id string is parsed into a ContentIdentifier.
                    PlaybackSession.PlaybackParameters(
                        partner = partner,
                        manifestUrl = url,
                        mimeType = mimeType,
                        descriptor =
                            MediaDescriptor(
                                locator = MediaLocator(MediaLocatorType.url, url),
                                id = ContentIdentifier.fromStringId(playerCreationData.content.id),
                                extras = extras,
                                optOutPrivacy =
                                    when (playerCreationData.privacy.optOut) {
                                        // The nullable opt-out flag maps three ways: true gives
                                        // YES, false gives NO, and null leaves optOutPrivacy null.
                                        true -> PrivacyOptOut.YES
                                        false -> PrivacyOptOut.NO
                                        else -> null
                                    },
                            ),
                        externalSubtitleParams = subtitleParams,
                    )
                }
            }
        return playerData
    }
}
