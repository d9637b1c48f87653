/*
 * Builds the body of a stream-selection request. A Builder is made with the media's prefix, and
 * its chained setters each store one value and return the builder. build() gathers the stored
 * values into an immutable MediaPlaybackSelectionPayload with nested Attributes and AdTracking.
 * Any value never set goes out as null. Audio types are the exception: they accumulate, and the
 * list goes out as null only when none were added. Typed durations become plain numbers only at
 * build time. build() reads the builder's current state, so it can be called again after further
 * setters.
 */
package com.evtetec.dmp.internal.sdk

import com.evtetec.dmp.PlaybackSession
import com.jalnovo.sdk.advertising.PrivacyOptOut
import com.jalnovo.sdk.media.AssetInsertionStrategies
import com.jalnovo.sdk.media.AudioType
import com.jalnovo.sdk.media.HdrType
import com.jalnovo.sdk.media.PlaybackInitiationContext
import com.jalnovo.sdk.media.SlideDuration
import com.jalnovo.sdk.media.SlugDuration
import com.jalnovo.sdk.media.SupportedCodec
import com.jalnovo.sdk.media.TveAuth
import com.jalnovo.sdk.media.VideoResolution

/**
 * The body of a media payload request (what [EdgeService] sends to pick a stream): the media's id
 * ([prefix]), the playback session, the stream's wanted attributes, ad tracking and TV-provider auth.
 */
internal data class MediaPlaybackSelectionPayload(
    val prefix: String,
    val playbackSessionId: String?,
    val attributes: Attributes,
    val adTracking: AdTracking?,
    val tveAuth: TveAuth?,
    val standardWebId: String?,
) {
    /** What the stream should be like; unset values are left to the media service. */
    data class Attributes(
        val resolution: VideoResolution?,
        val protocol: String?,
        val frameRates: List<Double>?,
        val codecs: List<SupportedCodec>?,
        val supportsMultiCodecMultiVariant: Boolean?,
        val audioTypes: List<AudioType>?,
        val preferDtsx: Boolean?,
        val hdrTypes: List<HdrType>?,
        val allowedCreatives: List<String>?,
        val videoSegmentTypes: List<String>?,
        val ads: String?,
        val assetInsertionStrategies: AssetInsertionStrategies?,
        val playbackInitiationContext: PlaybackInitiationContext?,
        val slugDurationMs: Long?,
        val maxSlideDurationMinutes: Int?,
        val promosSupported: Boolean?,
    )

    /** The viewer's advertising id and consents, sent for ad selection. */
    data class AdTracking(
        val limitAdTracking: Boolean,
        val advertisingId: String?,
        val privacyOptOut: PrivacyOptOut?,
        val tcString: String?,
        val additionalConsent: String?,
        val gamParameters: PlaybackSession.GamParameters?,
    )

    /** Collects the request's values; each call replaces what an earlier call set. */
    class Builder(private val prefix: String) {
        /**
         * This is the only value callers can read before building, because its setter is private.
         * Every other value stays hidden until build().
         */
        var resolution: VideoResolution? = null
            private set
        private var playbackSessionId: String? = null
        private var protocol: String? = null
        private var frameRates: List<Double>? = null
        private var codecs: List<SupportedCodec>? = null
        private var supportsMultiCodecMultiVariant: Boolean? = null
        /**
         * audioType appends to this list and no method clears it, so calling audioType twice with
         * the same type keeps both entries.
         */
        private val audioTypes = mutableListOf<AudioType>()
        private var preferDtsx: Boolean? = null
        private var hdrTypes: List<HdrType>? = null
        private var allowedCreatives: List<String>? = null
        private var videoSegmentTypes: List<String>? = null
        private var ads: String? = null
        private var assetInsertionStrategies: AssetInsertionStrategies? = null
        private var playbackInitiationContext: PlaybackInitiationContext? = null
        private var adTracking: AdTracking? = null
        /**
         * Slug and slide durations are kept as their SDK types here. build() reduces them to
         * slugDuration.millis and maxSlideDuration.minutes.
         */
        private var slugDuration: SlugDuration? = null
        private var maxSlideDuration: SlideDuration? = null
        private var tveAuth: TveAuth? = null
        private var standardWebId: String? = null
        private var promosSupported: Boolean? = null

        fun playbackSessionId(id: String) = apply { playbackSessionId = id }
        fun resolution(resolution: VideoResolution?) = apply { this.resolution = resolution }
        fun protocol(protocol: String) = apply { this.protocol = protocol }
        /**
         * Each call wraps a single rate in a new list, replacing any earlier list rather than
         * adding to it. For example, frameRates(30.0) followed by frameRates(60.0) sends [60.0].
         */
        fun frameRates(frameRate: Double) = apply { frameRates = listOf(frameRate) }
        /**
         * The codec list and the multi-codec flag are set in the same call. As a result, the flag
         * always comes from the same call as the codecs it describes.
         */
        fun codecs(codecs: List<SupportedCodec>, supportsMultiCodecMultiVariant: Boolean) = apply {
            this.codecs = codecs
            this.supportsMultiCodecMultiVariant = supportsMultiCodecMultiVariant
        }
        /** Adds [audioType] to the audio formats the stream may use. */
        fun audioType(audioType: AudioType) = apply { audioTypes += audioType }
        /**
         * This setter and the nullable ones below it accept null, so a later call can clear a
         * value set earlier.
         */
        fun preferDTSX(prefer: Boolean?) = apply { preferDtsx = prefer }
        fun hdrTypes(types: List<HdrType>) = apply { hdrTypes = types }
        fun allowedCreatives(creatives: List<String>?) = apply { allowedCreatives = creatives }
        fun videoSegmentTypes(types: List<String>?) = apply { videoSegmentTypes = types }
        fun ads(adPartner: String?) = apply { ads = adPartner }
        fun assetInsertionStrategies(strategies: AssetInsertionStrategies) = apply { assetInsertionStrategies = strategies }
        fun playbackInitiationContext(context: PlaybackInitiationContext) = apply { playbackInitiationContext = context }
        /**
         * All six ad-tracking values are replaced together as one AdTracking. If this is never
         * called, adTracking stays null and no ad-tracking block is sent.
         */
        fun playbackSelectionAdTracking(
            limitAdTracking: Boolean,
            advertisingId: String?,
            privacyOptOut: PrivacyOptOut?,
            tcString: String?,
            additionalConsent: String?,
            gamParameters: PlaybackSession.GamParameters?,
        ) = apply {
            adTracking = AdTracking(limitAdTracking, advertisingId, privacyOptOut, tcString, additionalConsent, gamParameters)
        }
        fun slugDuration(duration: SlugDuration) = apply { slugDuration = duration }
        fun maxSlideDuration(duration: SlideDuration) = apply { maxSlideDuration = duration }
        fun tveAuth(auth: TveAuth?) = apply { tveAuth = auth }
        fun standardWebId(id: String) = apply { standardWebId = id }
        fun promosSupported(supported: Boolean?) = apply { promosSupported = supported }

        /**
         * Attributes is filled by position, so the argument order must match its constructor.
         * Several neighbours share a type, such as allowedCreatives and videoSegmentTypes (both
         * List<String>?), so swapping them would still compile. An empty audio list is sent as
         * null. A non-empty one is copied with toList(), so later audioType calls do not change a
         * payload that was already built.
         */
        fun build() = MediaPlaybackSelectionPayload(
            prefix = prefix,
            playbackSessionId = playbackSessionId,
            attributes = Attributes(
                resolution, protocol, frameRates, codecs, supportsMultiCodecMultiVariant,
                audioTypes.takeIf { it.isNotEmpty() }?.toList(), preferDtsx, hdrTypes, allowedCreatives,
                videoSegmentTypes, ads, assetInsertionStrategies, playbackInitiationContext,
                slugDuration?.millis, maxSlideDuration?.minutes, promosSupported,
            ),
            adTracking = adTracking,
            tveAuth = tveAuth,
            standardWebId = standardWebId,
        )
    }
}
