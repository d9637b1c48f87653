/*
 * Builds the player's playback source by pairing the first identity state from Conviva tracking
 * with the SDK session, then turning each player creation request into SessionParameters.
 * createPlayer zips those two values into a PlaybackSessionParametersFactory and hands it to
 * createPlaybackSource. The factory calls createSessionParameters, which picks an ad, standard or
 * ad-hoc builder from the media item type. Each builder pairs CreationParameters carrying Conviva
 * init values with MediaParameters that start playback at PositionType.Start. Ad sessions describe
 * the content with a MediaDescriptor, standard sessions build a Shield URL with the API key and ad
 * query, and ad-hoc sessions play the URL as a standalone playlist.
 */
package app.playback3

import app.config2.GamRequestData
import app.dmp.programchange.ActivityModule2
import app.dmp.programchange.AuthorizationDataProvider
import app.dmp.programchange.PlaybackSessionParametersFactory
import app.dmp.programchange.SessionParameters
import app.dmp.programchange.createPlaybackSource
import app.dmp.programchange.toGamParameters
import app.dss.SdkSessionProvider
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.Partner
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PositionType
import com.evtetec.identity.core.IdentityState
import com.evtetec.identity.oneid.OneIdProfile
import com.jalnovo.sdk.configuration.media.Protocol
import com.jalnovo.sdk.media.AssetInsertionStrategies
import com.jalnovo.sdk.media.ContentIdentifier
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaLocator
import com.jalnovo.sdk.media.MediaLocatorType
import com.jalnovo.sdk.media.MediaPreferences
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.session.SessionApi
import io.reactivex.Single
import io.reactivex.SingleSource
import app.playback.MediaDataSourceData
import player.PlayerCreationData
import app.playback.PlaybackDependencies
import okhttp3.HttpUrl.Companion.toHttpUrl
import locator.PlaybackUrlStrings
import locator.PlaybackContentLocator
import query.PlaybackQueries
import query.PlaybackQuery
import audio.AudioFocusMode
import privacy.PrivacyOptOutMapper
import conviva.ConvivaInitInput
import conviva.ConvivaMediaInput
import conviva.ConvivaParameterFactory
import conviva.ConvivaTracking
import config.PlayerConfigurationInfo
import media.MediaItem2
import media.MediaItemType

/**
 * The constructor values are shared by every session built here: standard and ad-hoc sessions use
 * dmpAuthorizationData directly, shieldApiKey and shieldUserAgent only shape the standard
 * session's URL, and convivaEnabled is only handed to createPlaybackSource.
 */
class PlaybackSessionFactory(
    private val dmpPlaybackServiceManager: ActivityModule2,
    private val dmpAuthorizationData: AuthorizationData,
    private val shieldApiKey: String,
    private val shieldUserAgent: String,
    private val convivaTracking: ConvivaTracking,
    private val convivaEnabled: Boolean,
) {
    /**
     * Emits at most once. firstOrError takes only the first identity state and fails with
     * NoSuchElementException if the stream completes empty. zipWith waits for both that state and
     * the SDK session before it builds the factory. An error from either source, or from
     * createPlaybackSession, ends the returned Single with that error instead of a player source.
     */
    fun createPlayer(playerDependencies: PlaybackDependencies,
                     mediaDataSourceData: MediaDataSourceData,
                     dssSessionHandler: SdkSessionProvider,
                     audioFocusMode: AudioFocusMode): Single<Any> {
        // Pair the first identity state with the SDK session to build the parameters factory
        return convivaTracking
            .sessionStates
            .firstOrError()
            .zipWith(dssSessionHandler.readySession.flatMap(SessionApi::getSession)) {
                // identity and session are captured once here, so every parameter set this factory
                // later produces shares the same swid and dssSessionId.
                identity, session -> this.createFactory(identity, session) }
            .flatMap { factory -> createPlaybackSession(playerDependencies,mediaDataSourceData,dssSessionHandler,audioFocusMode,factory) }
    }

    /**
     * The returned source is what createPlayer's flatMap subscribes to, and its result becomes the
     * value createPlayer emits.
     */
    private fun createPlaybackSession(
        playerDependencies: PlaybackDependencies,
        mediaDataSourceData: MediaDataSourceData,
        dssSessionHandler: SdkSessionProvider,
        audioFocusMode: AudioFocusMode,
        factory: PlaybackSessionParametersFactory
    ): SingleSource<*> {
        // The trailing lambda supplies the constructor's authorization data whenever
        // createPlaybackSource asks for it, whatever the request.
        val playerSource = createPlaybackSource(
            dmpPlaybackServiceManager,
            playerDependencies,
            mediaDataSourceData,
            dssSessionHandler,
            convivaEnabled,
            factory,
            audioFocusMode
        ) { dmpAuthorizationData }
        return playerSource
    }

    /**
     * Adapts createSessionParameters to the PlaybackSessionParametersFactory interface. It binds
     * swid from the identity state's profile, cast to OneIdProfile, and dssSessionId from the SDK
     * session.
     */
    private fun createFactory(
        identity: IdentityState,
        session: Session
    ) = PlaybackSessionParametersFactory { playerCreationData, playerConfigInfo, partner, _ ->
        // The passed mapper is ignored; the configured authorization data is always used
        this.createSessionParameters(
            playerCreationData,
            playerConfigInfo,
            partner,
            { dmpAuthorizationData },
            swid = ((identity.c())as OneIdProfile).f(),
            dssSessionId = session.sessionId
        )
    }


    /**
     * Public entry point that callers outside createPlayer can use with their own
     * authorizationDataMapper; only the ad path consults that mapper.
     */
    fun createSessionParameters(
        playerCreationData: PlayerCreationData,
        playerConfigInfo: PlayerConfigurationInfo,
        partner: Partner,
        authorizationDataMapper: AuthorizationDataProvider.AuthorizationTransform,
        swid: String,
        dssSessionId: String
    ): SessionParameters {
        // Determine session type based on media item type
        return createSessionForType(
            playerCreationData,
            playerConfigInfo,
            partner,
            authorizationDataMapper,
            swid,
            dssSessionId
        )
    }

    private fun createSessionForType(
        playerCreationData: PlayerCreationData,
        playerConfigInfo: PlayerConfigurationInfo,
        partner: Partner,
        authorizationDataMapper: AuthorizationDataProvider.AuthorizationTransform,
        swid: String,
        dssSessionId: String
    ): SessionParameters {
        val mediaItem = playerCreationData.mediaItem()

        // Ad goes to createAdSession, the only branch that uses playerConfigInfo and the mapper.
        // Standard also needs partner, and AdHoc needs neither, so both are ignored for an AdHoc
        // item. Any other type throws IllegalArgumentException naming that type.
        return when (mediaItem.playbackInfo().type()) {
            MediaItemType.Ad -> createAdSession(playerCreationData, playerConfigInfo, partner, authorizationDataMapper, swid, dssSessionId)
            MediaItemType.Standard -> createStandardSession(playerCreationData, partner, swid, dssSessionId)
            MediaItemType.AdHoc -> createAdHocSession(playerCreationData, swid, dssSessionId)
            else -> throw IllegalArgumentException("Unsupported media item type: ${mediaItem.playbackInfo().type()}")
        }
    }


    /**
     * Ad sessions carry GAM ad parameters and a MediaDescriptor instead of a URL, so they accept
     * both Id and Url locators.
     */
    private fun createAdSession(
        playerCreationData: PlayerCreationData,
        playerConfigInfo: PlayerConfigurationInfo,
        partner: Partner,
        authorizationDataMapper: AuthorizationDataProvider.AuthorizationTransform,
        swid: String,
        dssSessionId: String
    ): SessionParameters {


        // Build creation parameters
        val creationParameters = PlaybackSession.CreationParameters(
            convivaInitParameters = createConvivaInitParameters(playerCreationData.mediaItem(), swid = swid, dssSessionId = dssSessionId),

        )

        // Only this path reads authorizationPayload; the authorization that ends up in
        // MediaParameters depends entirely on the mapper supplied.
        val authorizationData = authorizationDataMapper.transform(playerCreationData.authorizationPayload())


        // Build playback parameters with ad info
        val playbackParameters = createAdPlaybackParameters(partner, playerCreationData, playerConfigInfo)
        // The GAM request data is converted here for ad insertion; the same data also drives the
        // privacy opt-out inside the media descriptor.
        val adParameters = PlaybackSession.AdParameters(
            playerCreationData.gamRequestData().toGamParameters(),
        )

        val convivaMediaParameters = createConvivaMediaParameters(playerCreationData.mediaItem())

        // Build media parameters with auth data
        val mediaParameters = PlaybackSession.MediaParameters(
            authorizationData = authorizationData,
            positionType = PositionType.Start,
            convivaMediaParameters = convivaMediaParameters,
            playbackParameters = playbackParameters,
            adParameters = adParameters
        )

        return SessionParameters(creationParameters, mediaParameters)
    }

    /**
     * Standard sessions play a Shield URL built from the locator, so only Url locators are
     * accepted and mediaDescriptor stays null.
     */
    private fun createStandardSession(
        playerCreationData: PlayerCreationData,
        partner: Partner,
        swid: String,
        dssSessionId: String
    ): SessionParameters {
        val contentLocator = playerCreationData.mediaItem().playbackInfo().contentLocator()
        // An Id locator, which is valid for ad sessions, fails here with IllegalArgumentException
        // before any parameters are built.
        if (contentLocator !is PlaybackContentLocator.Url)
            throw IllegalArgumentException("Invalid content locator type for Shield. Expected PlaybackContentLocator.Url")
        val creationParameters = PlaybackSession.CreationParameters(
            convivaInitParameters = createConvivaInitParameters(playerCreationData.mediaItem(), swid = swid, dssSessionId = dssSessionId),
        )
        val convivaMediaParameters = createConvivaMediaParameters(playerCreationData.mediaItem())

        // Unlike the ad path, authorization comes straight from the constructor field, so
        // authorizationPayload is never read and no AdParameters are set.
        val mediaParameters = PlaybackSession.MediaParameters(
            authorizationData = dmpAuthorizationData,
            positionType = PositionType.Start, // Playback from beginning
            convivaMediaParameters = convivaMediaParameters,
            playbackParameters = createUrlPlaybackParameters(
                contentLocator,
                playerCreationData.gamRequestData(),
                partner
            )
        )

        return SessionParameters(creationParameters, mediaParameters)
    }

    /**
     * Ad-hoc sessions skip the partner, the Shield key and the GAM query: the locator's URL string
     * becomes a playlist under Partner.Standalone.
     */
    private fun createAdHocSession(
        playerCreationData: PlayerCreationData,
        swid: String,
        dssSessionId: String
    ): SessionParameters {

        val contentLocator = playerCreationData.mediaItem().playbackInfo().contentLocator()
        if (contentLocator !is PlaybackContentLocator.Url)
            throw IllegalArgumentException("Invalid content locator type for Ad-Hoc. Expected PlaybackContentLocator.Url")

        val creationParameters = PlaybackSession.CreationParameters(
            convivaInitParameters = createConvivaInitParameters(playerCreationData.mediaItem(), swid = swid, dssSessionId = dssSessionId),
        )

        val mediaParameters = PlaybackSession.MediaParameters(
            authorizationData = dmpAuthorizationData,
            positionType = PositionType.Start,
            convivaMediaParameters = createConvivaMediaParameters(playerCreationData.mediaItem()),
            playbackParameters = this.createStandaloneParameters(contentLocator)
        )

        return SessionParameters(creationParameters,mediaParameters)
    }

    /**
     * Ad playback gives the partner a MediaDescriptor and passes no shieldUrl or playlist.
     */
    private fun createAdPlaybackParameters(
        partner: Partner,
        playerCreationData: PlayerCreationData,
        playerConfigInfo: PlayerConfigurationInfo
    ): PlaybackSession.PlaybackParameters {
        // Build media descriptor
        val mediaDescriptor = createMediaDescriptor(playerCreationData, playerConfigInfo)

        // Partner playback parameters for ad content
        return PlaybackSession.PlaybackParameters(
            partner = partner,
            mediaDescriptor = mediaDescriptor
        )
    }

    /**
     * The locator URL keeps its path and existing query, then gains apikey set to shieldApiKey.
     * Whatever PlaybackQueries.applyQuery adds from the GAM-derived query and shieldUserAgent
     * follows it. toHttpUrl throws IllegalArgumentException if the locator does not hold a valid
     * http or https URL.
     */
    private fun createUrlPlaybackParameters(
        url: PlaybackContentLocator.Url,
        gamRequest: GamRequestData,
        partner: Partner,
    ) : PlaybackSession.PlaybackParameters = PlaybackSession.PlaybackParameters(
        partner = partner,
        shieldUrl = this.buildPlaybackUrl(url, PlaybackQueries.queryOf(gamRequest)),
        mediaDescriptor = null,
    )

    /**
     * PlaybackUrlStrings.of turns the locator into the playlist string; unlike
     * createUrlPlaybackParameters, no API key or query parameters are added.
     */
    private fun createStandaloneParameters (
        url: PlaybackContentLocator.Url
    ): PlaybackSession.PlaybackParameters =
        PlaybackSession.PlaybackParameters(
            partner = Partner.Standalone,
            playlist = PlaybackUrlStrings.of(url),
            mediaDescriptor = null,
        )

    /**
     * The locator variant decides both the MediaLocator and the ContentIdentifier. The two
     * branches differ in where each value comes from, and any other variant throws
     * NoWhenBranchMatchedException.
     */
    private fun createMediaDescriptor(
        playerCreationData: PlayerCreationData,
        playerConfigInfo: PlayerConfigurationInfo
    ): MediaDescriptor {
        // Every descriptor asks for HTTPS delivery and FMP4 video segments, whatever the locator.
        val mediaPreferences = MediaPreferences(
            preferredProtocol = Protocol.HTTPS.name,
            videoSegmentTypes = arrayListOf("FMP4"),
        )

        val contentLocator = playerCreationData.mediaItem().playbackInfo().contentLocator()
        val mediaLocator: MediaLocator
        val contentIdentifier: ContentIdentifier
        if (contentLocator is PlaybackContentLocator.Id) {
            mediaLocator = MediaLocator(
                MediaLocatorType.resourceId,
                contentLocator.value(),
            )
            // The raw id locates the resource, but the identifier is IdEncoder's SHA-256 digest in
            // lowercase hex. An id of any length, such as "abc", therefore becomes a 64-character
            // string.
            contentIdentifier = ContentIdentifier.fromStringId(IdEncoder.encodeId(contentLocator.value()))
        } else if (contentLocator is PlaybackContentLocator.Url) {
            // A Url locator uses the stream source URL from playerConfigInfo rather than the
            // locator's own URL, and takes the media item's id unhashed as the identifier.
            mediaLocator = MediaLocator(
                MediaLocatorType.url,
                playerConfigInfo.streamInfo().sourceUrl())
            contentIdentifier = ContentIdentifier.fromStringId(playerCreationData.mediaItem().getId())
        } else throw NoWhenBranchMatchedException()

        // Every ad descriptor gets the SGAI insertion strategy and a privacy opt-out mapped from
        // the GAM request data.
        return MediaDescriptor(
            locator = mediaLocator,
            contentIdentifier = contentIdentifier,
            assetInsertionStrategies = AssetInsertionStrategies.SGAI,
            mediaPreferences = mediaPreferences,
            devicePrivacyOptOut = PrivacyOptOutMapper.map(playerCreationData.gamRequestData())
        )
    }

    /**
     * Builds the desired url from dmp provided media and adds shield specific parameters
     * */
    private fun buildPlaybackUrl(
        contentLocator: PlaybackContentLocator.Url,
        query: PlaybackQuery
    ): String = contentLocator.url().toString().toHttpUrl().newBuilder()
        .addQueryParameter("apikey", shieldApiKey)
        .also { builder -> PlaybackQueries.applyQuery(builder, query, shieldUserAgent) }
        .build().toString()

    /**
     * A new ConvivaParameterFactory is created on each call. The init input combines the
     * per-session swid and dssSessionId with values read from convivaTracking's configuration
     * settings and its tags.
     */
    private fun createConvivaInitParameters(mediaItem: MediaItem2, swid : String, dssSessionId: String)
            : PlaybackSession.ConvivaInitParameters {

        val ctvTags = ConvivaParameterFactory().initParameters(
            ConvivaInitInput(
                mediaItem = mediaItem,
                swid = swid,
                deviceId = convivaTracking.configuration.settings.appVersion,
                dssSessionId = dssSessionId,
                contentType = convivaTracking.configuration.settings.reason,
                clientVersionCode = convivaTracking.configuration.settings.clientVersionCode
            ),
            tags = convivaTracking.tags)
        return ctvTags // => PlaybackSession.ConvivaInitParameters
    }

    /**
     * Depends only on the media item and convivaTracking properties, so all three session types
     * build media parameters the same way for the same item.
     */
    private fun createConvivaMediaParameters(mediaItem: MediaItem2): PlaybackSession.ConvivaMediaParameters {

        val ctvMediaParams = ConvivaParameterFactory().mediaParameters(
            ConvivaMediaInput(
                mediaItem = mediaItem,
                playerName = convivaTracking.playerName,
                playerVersion = convivaTracking.playerVersion,
                playerLibVersion = convivaTracking.sdkVersion,
                streamType = convivaTracking.streamType,
                libFramework =  convivaTracking.platform,
                connectionBrandTypeName = convivaTracking.appName,
                connectionBrandVersion = convivaTracking.platform,
                connectionBrandChannelVersion = convivaTracking.appVersion,
                connectionBrandChannelType = convivaTracking.configuration.settings.clientVersionCode
                ))

        return ctvMediaParams

    }
}
