/*
 * Builds a playback selection request for an edge "media" endpoint, sends it, and returns the
 * response body as text. mediaPayload picks the endpoint and a scenario string, substitutes the
 * scenario into the URL, and asks mediaPlaybackSelectionPayload for the payload. That payload
 * combines client media preferences, service configuration extras, device capabilities and the
 * shared pcsResponse, and resolveResolution fills in its resolution, codec, audio and HDR
 * settings. pcsResponse is read at call time and starts as a default PcsResponse(), so whatever a
 * caller assigns before mediaPayload shapes both the scenario and the payload. The companion Moshi
 * converter serializes the payload, and the last request and scenario stay readable afterwards.
 */
package com.evtetec.dmp.internal.sdk

import app.network.converters.MoshiConverter
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.eventedge.logDebug
import com.evtetec.dmp.internal.pcs.PcsResponse
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.edge.request.SdkRequest
import com.jalnovo.sdk.edge.request.data.StringRequestBody
import com.jalnovo.sdk.internal.configuration.MediaServiceConfiguration
import com.jalnovo.sdk.internal.configuration.WidevineSecurityLevel
import com.jalnovo.sdk.internal.networking.converters.moshi.DefaultMoshiBuilderFactory
import com.jalnovo.sdk.internal.networking.converters.moshi.JodaTimeAdapter
import com.jalnovo.sdk.internal.networking.converters.moshi.MoshiBigDecimalAdapter
import com.jalnovo.sdk.internal.networking.converters.moshi.MoshiVoidAdapter
import com.jalnovo.sdk.internal.networking.converters.moshi.OpenEndedEnumAdapterFactory
import com.jalnovo.sdk.internal.networking.converters.moshi.UUIDAdapter
import com.jalnovo.sdk.internal.media.adapters.InsertionPointAdapterFactory
import com.jalnovo.sdk.internal.media.adapters.SgaiVodInsertionPointContentAdapterFactory
import com.jalnovo.sdk.internal.media.adapters.SsaiVodInsertionPointContentAdapterFactory
import com.jalnovo.sdk.internal.telemetry.dust.DataPairAdapter
import com.jalnovo.sdk.media.AssetInsertionStrategies
import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.jalnovo.sdk.media.AudioType
import com.jalnovo.sdk.media.HdcpSecurityLevel
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaQuality
import com.jalnovo.sdk.media.PixelDimensions
import com.jalnovo.sdk.media.PlaybackInitiationContext
import com.jalnovo.sdk.media.VideoResolution
import com.jalnovo.sdk.service.ErrorReasonAdapterFactory
import com.squareup.moshi.Moshi

/**
 * Holds no lock, so pcsResponse and the two last-request fields are plain shared state between
 * callers of mediaPayload.
 */
internal class EdgeService(
    private val edgeSdk: EdgeSdk,
    private val mediaCapabilitiesProvider: MediaCapabilitiesProvider,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val mediaServiceConfiguration: MediaServiceConfiguration = MediaServiceConfiguration()
) {

    /**
     * Null until a mediaPayload call finds an endpoint; it is assigned before execution, so it
     * still holds the request when execution throws.
     */
    var lastRequestedSdkRequest: SdkRequest? = null
        private set
    /**
     * Publicly replaceable; scenario, allowed creatives, slug and slide durations, and the
     * fallback maximum resolution all come from it on each call.
     */
    var pcsResponse = PcsResponse()
    /**
     * Stays "none" until a mediaPayload call gets past the endpoint lookup.
     */
    var lastRequestedPlaybackScenario: String = "none"
        private set

    /**
     * allowL1 only gates the HD check in resolveResolution; mediaPayload relies on its default of
     * true.
     */
    private fun mediaPlaybackSelectionPayload(
        mediaDescriptor: MediaDescriptor,
        params: MediaPayloadParams,
        allowL1: Boolean = true,
    ): MediaPlaybackSelectionPayload {

        val streamingContentType =
            params.mediaParameters.playbackParameters.streamingContentType

        // PCS creatives apply only to Vod content; Linear, Event or a null content type send null
        // here.
        val allowedCreatives = pcsResponse.vod.allowedCreatives?.let {
            if (streamingContentType == PlaybackSession.StreamingContentType.Vod) it else null
        }

        return MediaPlaybackSelectionPayload.Builder(
            prefix = mediaDescriptor.locator.id
        ).apply {
            playbackSessionId(params.playbackSessionId)
            // When mediaPreferences is non-null, this setter receives the client's
            // allowedCreatives again below, including a null value.
            allowedCreatives(allowedCreatives)
            // Runs first so the resolution, codec, audio and HDR choices are already on the
            // builder before the remaining fields are added.
            resolveResolution(
                builder = this,
                configuration = mediaServiceConfiguration,
                allowL1 = allowL1,
                mediaDescriptor = mediaDescriptor,
                overrideMaxResolution = params.overrideMaxResolution,
                streamingContentType = streamingContentType
            )

            // use client preferred protocol,
            // otherwise internal config extras playlistUrlHttpProtocolDefault
            val protocol =
                mediaDescriptor.mediaPreferences?.preferredProtocol
                    ?: mediaServiceConfiguration.extras.playlistUrlHttpProtocolDefault
            // The protocol is set only when the client preference or the configured default is
            // non-null; the client value wins when both exist.
            protocol?.let {
                protocol(protocol)
            }
            mediaDescriptor.mediaPreferences?.let { mediaPreferences ->
                mediaPreferences.preferredFrameRate?.let { frameRate ->
                    frameRates(frameRate.toDouble())
                }

                allowedCreatives(mediaPreferences.allowedCreatives)
                videoSegmentTypes(mediaPreferences.videoSegmentTypes)
            }

            // ADPARTNER in either strategy turns on ads with a partner name and is sent as NONE.
            // Example: point ADPARTNER with range R becomes point NONE with range R.
            if (mediaDescriptor.assetInsertionStrategies.point == AssetInsertionStrategy.ADPARTNER ||
                mediaDescriptor.assetInsertionStrategies.range == AssetInsertionStrategy.ADPARTNER
            ) {

                // Partner precedence is the client preferred partner, then the configured extras
                // partner, then the literal "adengine".
                val adPartner = if (mediaDescriptor.mediaPreferences?.preferredAdPartner != null) {
                    mediaDescriptor.mediaPreferences?.preferredAdPartner
                } else {
                    mediaServiceConfiguration.extras.adPartner ?: "adengine"
                }

                val pointStrategy =
                    if (mediaDescriptor.assetInsertionStrategies.point == AssetInsertionStrategy.ADPARTNER) {
                        AssetInsertionStrategy.NONE
                    } else {
                        mediaDescriptor.assetInsertionStrategies.point
                    }

                val rangeStrategy =
                    if (mediaDescriptor.assetInsertionStrategies.range == AssetInsertionStrategy.ADPARTNER) {
                        AssetInsertionStrategy.NONE
                    } else {
                        mediaDescriptor.assetInsertionStrategies.range
                    }

                val assetInsertionStrategies = AssetInsertionStrategies(
                    point = pointStrategy,
                    range = rangeStrategy
                )

                ads(adPartner)

                assetInsertionStrategies(assetInsertionStrategies)
            } else {
                // Without ADPARTNER the descriptor's strategies are sent unchanged and ads() is
                // not called.
                assetInsertionStrategies(mediaDescriptor.assetInsertionStrategies)
            }

            // Multi-view playback takes its own PCS slide limit; the value chosen is both logged
            // and sent.
            val maxSlideDuration =
                if (params.mediaParameters.isMultiView) {
                    pcsResponse.maxSlideDurationMultiView
                } else {
                    pcsResponse.maxSlideDuration
                }

            logDebug {
                "isMultiView: ${params.mediaParameters.isMultiView}, " +
                        "maxSlideDuration: $maxSlideDuration"
            }

            // A descriptor without an initiation context is treated as online.
            playbackInitiationContext(
                mediaDescriptor.playbackInitiationContext ?: PlaybackInitiationContext.online
            )

            // Combines device advertising state from the provider with the consent fields carried
            // by the descriptor and the GAM parameters from the ad parameters.
            playbackSelectionAdTracking(
                limitAdTracking = advertisingIdProvider.limitAdTrackingEnabled,
                advertisingId = advertisingIdProvider.id,
                privacyOptOut = mediaDescriptor.devicePrivacyOptOut,
                tcString = mediaDescriptor.tcString,
                additionalConsent = mediaDescriptor.additionalConsent,
                gamParameters = params.mediaParameters.adParameters?.gamParameters
            )

            slugDuration(pcsResponse.slugDuration)

            maxSlideDuration(maxSlideDuration)

            //check if mediaDescriptor.tveInput is null
            mediaDescriptor.tveInput?.let { tveInput ->
                tveAuth(tveInput.tveAuth)
            }

            mediaDescriptor.standardWebId?.let { standardWebId ->
                standardWebId(standardWebId)
            }

            // Passed through even when null, unlike the standardWebId and tveAuth fields above,
            // which are set only when present.
            promosSupported(mediaDescriptor.mediaPreferences?.promosSupported)
        }.build()
    }

    /**
     * Resolution falls through an ordered chain, and each later step runs only while
     * builder.resolution is still null: the override, then the 720p cap when Widevine checks are
     * on but HD is refused, then the PCS maximum for the content type, then the client preference,
     * then the configured defaults.
     */
    private fun resolveResolution(
        builder: MediaPlaybackSelectionPayload.Builder,
        configuration: MediaServiceConfiguration,
        allowL1: Boolean,
        mediaDescriptor: MediaDescriptor,
        overrideMaxResolution: PixelDimensions?,
        streamingContentType: PlaybackSession.StreamingContentType?
    ) {

        val widevineSecurityLevel = mediaCapabilitiesProvider.widevineSecurityLevel
        val minimumSecurityLevel =
            configuration.securityCheckRequirements.widevine.minimumSecurityLevel
        // A configured minimum of level3 passes HD for any device; otherwise the device must
        // report level1 and allowL1 must be true.
        val meetsHdSecurityRequirements = minimumSecurityLevel == WidevineSecurityLevel.level3
                || (widevineSecurityLevel == WidevineSecurityLevel.level1 && allowL1)
        // A content access restriction blocks HD even when the security levels pass.
        val allowHd = meetsHdSecurityRequirements && !configuration.isContentAccessRestricted

        val widevineSecurityCheckRequirementsEnabled =
            configuration.securityCheckRequirements.widevine.enabled

        logDebug {
            "widevineSecurityLevel: $widevineSecurityLevel, " +
            "minimumSecurityLevel:$minimumSecurityLevel, " +
            "allowHd: $allowHd, " +
            "meetsHdSecurityRequirements: $meetsHdSecurityRequirements, " +
            "widevineSecurityCheckRequirementsEnabled:" +
            "$widevineSecurityCheckRequirementsEnabled"
        }

        // An override resolution returns at once, so codecs, audio type and HDR types are not set
        // on that path.
        overrideMaxResolution?.let { override ->

            logDebug {
                "using override resolution max: $override"
            }

            builder.resolution(
                resolution = VideoResolution(
                    max = listOf(override)
                )
            )
            return
        }

        // With checks enabled and HD allowed, codecs come from the client preferredCodec as a
        // one-element list or else from the provider's supported codecs, and no resolution is set
        // here, so the PCS step below still decides it.
        if (widevineSecurityCheckRequirementsEnabled) {
            // make heavier checks
            if (allowHd) {

                logDebug { "widevine security check enabled and allowHd is true" }

                val hdcpSecurityLevel = mediaCapabilitiesProvider.hdcpSecurityLevel
                val supportsAtmos = mediaCapabilitiesProvider.supportsAtmos()
                val supportsDtsx = mediaCapabilitiesProvider.supportsDTSX()
                val preferredAudioTypes = mutableListOf<AudioType>()
                // Copied into a mutable list so that missing preferences just mean an empty list
                // and neither audio type is chosen.
                mediaDescriptor.mediaPreferences?.preferredAudioTypes?.also {
                    preferredAudioTypes.addAll(it)
                }

                //client override codec
                mediaDescriptor.mediaPreferences?.preferredCodec?.let { preferredCodec ->
                    builder.codecs(
                        codecs = listOf(preferredCodec),
                        supportsMultiCodecMultiVariant = mediaCapabilitiesProvider
                            .supportsMultiCodecMultiVariant()
                    )
                } ?: builder.codecs(
                    codecs = mediaCapabilitiesProvider.supportedCodecs,
                    supportsMultiCodecMultiVariant = mediaCapabilitiesProvider
                        .supportsMultiCodecMultiVariant()
                )

                // allow atmos only when the client prefers it
                if (supportsAtmos
                    && preferredAudioTypes.contains(AudioType.atmos)
                ) {
                    // Atmos needs both device support and a client preference.
                    builder.audioType(AudioType.atmos)
                }

                // allow dtsx depending on client preferences
                if (supportsDtsx
                    && preferredAudioTypes.contains(AudioType.dtsx)
                ) {
                    // If both Atmos and DTS:X qualify, audioType is called twice and DTS:X is the
                    // later call.
                    builder.audioType(AudioType.dtsx)
                    builder.preferDTSX(mediaDescriptor.mediaPreferences?.preferDtsx)
                }

                // Any other HDCP level sends no HDR types.
                if (hdcpSecurityLevel == HdcpSecurityLevel.enhanced
                    || hdcpSecurityLevel == HdcpSecurityLevel.unknown
                ) {
                    // If hdcp version information is not available, assume enhanced
                    builder.hdrTypes(mediaCapabilitiesProvider.supportedHdrTypes)
                }
            } else {
                // Reached when checks are enabled but allowHd is false; the 1280x720 cap stops
                // every later step.
                logDebug { "widevine security check not enabled, using fallback 720p resolution" }
                // use fallback resolution 720p
                builder.resolution(
                    resolution = VideoResolution(
                        max = listOf(PixelDimensions.res1280x720)
                    )
                )
            }
        }

        // maximum resolution from the pcs response for the content type
        if (builder.resolution == null) {

            // Builds a "WxH" text from the PCS section for the content type. Example: width 1920
            // and height 1080 give "1920x1080", which toVideoResolution maps to res1920x1080.
            val resolution: String? =
                when (streamingContentType) {
                    PlaybackSession.StreamingContentType.Linear -> {
                        "${pcsResponse.linear.maxVideoWidth}" +
                                "x" +
                                "${pcsResponse.linear.maxVideoHeight}"
                    }

                    PlaybackSession.StreamingContentType.Event -> {
                        "${pcsResponse.event.maxVideoWidth}" +
                                "x" +
                                "${pcsResponse.event.maxVideoHeight}"
                    }

                    PlaybackSession.StreamingContentType.Vod -> {
                        "${pcsResponse.vod.maxVideoWidth}" +
                                "x" +
                                "${pcsResponse.vod.maxVideoHeight}"
                    }

                    else -> {
                        "${pcsResponse.playback.maxVideoWidth}" +
                                "x" +
                                "${pcsResponse.playback.maxVideoHeight}"
                    }
                }

            // A size matching no known dimension gives null, leaving resolution unset so the later
            // steps can still run.
            builder.resolution(
                resolution = toVideoResolution(listOf(resolution.toString()))
            )

        }

        //client preferred resolution
        if (
            builder.resolution == null &&
            (allowHd || !widevineSecurityCheckRequirementsEnabled)
        ) {
            //client has provided preferred resolution
            val rez = mediaDescriptor.mediaPreferences?.preferredResolution
            // The client preference is used only when HD is allowed or the checks are disabled, so
            // it cannot lift the 720p cap.
            if (rez != null) {
                logDebug { "using client preferred resolution: $rez" }
                builder.resolution(
                    resolution = rez
                )
            }
        }

        // Configured defaults are the last resort; if they are missing, empty or unmatched, the
        // payload carries no resolution.
        if (builder.resolution == null) {
            val resolutionDefaults =
                configuration.extras.resolutionDefaults

            // isNullOrEmpty covers both a missing list and an empty one.
            if (!resolutionDefaults.isNullOrEmpty()) {

                logDebug {
                    "using configuration default resolution: $resolutionDefaults"
                }

                builder.resolution(
                    resolution = toVideoResolution(resolutionDefaults)
                )

            }
        }
    }

    /**
     * Matching tests whether each input is a substring of a dimension name, checked in the order
     * shown, so "1920x1080" or "res1920x1080" both map to res1920x1080, and a fragment like "x720"
     * maps to res1280x720.
     */
    private fun toVideoResolution(resolution: List<String>): VideoResolution? {
        // Inputs matching no name are dropped instead of failing.
        val max = resolution.mapNotNull {
            when {
                "res1920x1080".contains(it) -> {
                    PixelDimensions.res1920x1080
                }

                "res1280x720".contains(it) -> {
                    PixelDimensions.res1280x720
                }

                "res3840x2160".contains(it) -> {
                    PixelDimensions.res3840x2160
                }

                "res720x576".contains(it) -> {
                    PixelDimensions.res720x576
                }

                else -> {
                    null
                }
            }
        }

        // Returns null rather than an empty VideoResolution, so callers checking
        // builder.resolution for null keep falling back.
        return VideoResolution(max = max).takeIf { max.isNotEmpty() }
    }

    /**
     * Returns null when no endpoint is configured or the response has no body; a failed request
     * throws through getOrThrow.
     */
    suspend fun mediaPayload(params: MediaPayloadParams): String? {
        val endpointId = if (params.isTve) {
            "mediaPayloadTve"
        } else {
            "mediaPayload"
        }

        // TVE requests force FMP4 segments, but only when preferences exist; a null
        // mediaPreferences stays null.
        val descriptor =
            if (params.isTve) {
                params.mediaDescriptor.copy(
                    mediaPreferences = params.mediaDescriptor.mediaPreferences?.copy(
                        videoSegmentTypes = listOf("FMP4")
                    )
                )
            } else {
                params.mediaDescriptor
            }

        // The TVE flag selects which endpoint id is looked up under the "media" service.
        val endpoint = edgeSdk.endpointProvider.getEndpoint(
            serviceId = "media",
            endpointId = endpointId,
        ) ?: return null

        val preferredMediaQuality =
            descriptor.mediaPreferences?.preferredMediaQuality

        // Scenario precedence is the override quality, then the client's preferred quality, each
        // prefixed "ctr-", then the PCS scenario for the content type. Example: an override
        // quality Q gives "ctr-Q" through its string form.
        val scenario = when {
            params.overrideMediaQuality != null -> {
                "ctr-${params.overrideMediaQuality}"
            }

            preferredMediaQuality != null -> {
                "ctr-$preferredMediaQuality"
            }

            else -> {
                when (params.mediaParameters.playbackParameters.streamingContentType) {
                    PlaybackSession.StreamingContentType.Linear -> {
                        pcsResponse.linear.scenario
                    }

                    PlaybackSession.StreamingContentType.Event -> {
                        pcsResponse.event.scenario
                    }

                    PlaybackSession.StreamingContentType.Vod -> {
                        pcsResponse.vod.scenario
                    }

                    else -> {
                        pcsResponse.playback.scenario
                    }
                }
            }
        }

        // Recorded before the request is built or sent, so it reflects failed requests too.
        lastRequestedPlaybackScenario = scenario

        // Only the "{scenario}" placeholder is replaced; the rest of the endpoint is unchanged.
        val scenarioEndpoint = endpoint.replaceInUrl(
            "{scenario}",
            scenario
        )

        val payload = mediaPlaybackSelectionPayload(
            mediaDescriptor = descriptor,
            params = params,
        )

        // Uses the companion converter, so every instance shares one Moshi setup.
        val jsonMediaPayload = moshiConverter.serialize(payload)
        // The payload travels as a JSON body with no query parameters; overrideAccessToken goes to
        // the request preparers.
        val sdkRequest = SdkRequest(
            endpoint = scenarioEndpoint,
            parameters = emptyList(),
            requestPreparers = edgeSdk.middlewareFactory.requestPreparers(
                accessToken = params.overrideAccessToken
            ),
            responseHandlers = edgeSdk.middlewareFactory.defaultResponseHandlers(),
            requestBody = StringRequestBody(
                contentType = "application/json",
                content = jsonMediaPayload
            )
        )

        lastRequestedSdkRequest = sdkRequest

        // getOrThrow turns a failed result into an exception for the caller of this suspend
        // function.
        val response = edgeSdk.executeRequest(
            sdkRequest = sdkRequest
        ).getOrThrow()

        // The body is read as UTF-8 text and returned unparsed.
        return response.responseData?.readUtf8()
    }

    /**
     * isTve changes both the endpoint and the segment types; the override fields take precedence
     * over the PCS and client values when set.
     */
    data class MediaPayloadParams(
        val mediaDescriptor: MediaDescriptor,
        val mediaParameters: PlaybackSession.MediaParameters,
        val overrideAccessToken: String? = null,
        val playbackSessionId: String,
        val isTve: Boolean,
        val overrideMaxResolution: PixelDimensions? = null,
        val overrideMediaQuality: MediaQuality? = null
    )

    companion object {
        /**
         * Built once per class load, with the extra adapters registered on top of the default
         * builder.
         */
        private val moshi: Moshi = DefaultMoshiBuilderFactory.newBuilderInstance()
            .add(JodaTimeAdapter())
            .add(MoshiVoidAdapter())
            .add(MoshiBigDecimalAdapter())
            .add(ErrorReasonAdapterFactory())
            .add(UUIDAdapter())
            .add(DataPairAdapter())
            .add(InsertionPointAdapterFactory())
            .add(SgaiVodInsertionPointContentAdapterFactory())
            .add(SsaiVodInsertionPointContentAdapterFactory())
            .add(OpenEndedEnumAdapterFactory())
            .build()

        /**
         * Public so the serializer for these payloads can be shared outside this class.
         */
        val moshiConverter = MoshiConverter(moshi = moshi)
    }
}
