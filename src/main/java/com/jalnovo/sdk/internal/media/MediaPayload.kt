package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.media.AssetInsertionStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The playback object that the media service answers with (parsed from its JSON): the stream and
 * its sources, the DRM and rights to play it with, where to resume, its thumbnails, and what to report about it.
 */
@Serializable
data class MediaPayload(
    val stream: Stream = Stream(),
    val availId: String? = null,
    val adsQos: AdsQos? = null,
    val drm: Drm? = null,
    val metadata: Metadata? = null,
    val thumbnails: Thumbnails? = null,
    @SerialName("tracking") private val trackingJson: JsonObject? = null,
    val editorial: List<EditorialMarker>? = null,
) {
    /** The tracking maps by name ("conviva", "qos", "qoe" ...), as plain values. */
    val tracking: Map<String, Any>
        get() = trackingJson?.mapNotNull { (name, value) -> value.toValue()?.let { name to it } }?.toMap() ?: emptyMap()

    @Serializable
    data class Drm(val licenseEndpointKey: String? = null)

    /** An editorial marker on the item's timeline (for example, the start of the credits). */
    @Serializable
    data class EditorialMarker(val type: String, val offsetMs: Long)

    /** Where the item's trick-play thumbnails are listed. */
    @Serializable
    data class Thumbnails(val bif: com.jalnovo.sdk.MediaThumbnailLink? = null)

    /** What the payload tells about the content: its channel, airing, rights and where the viewer stopped. */
    @Serializable
    data class Metadata(
        val channelId: String? = null,
        val alid: String? = null,
        val playbackRightsContext: String? = null,
        val authorizationType: String? = null,
        val playheadMs: Long? = null,
    )
}

/** The stream: its sources (one per CDN, in order of preference), variants, ad insertion and type. */
@Serializable
data class Stream(
    val sources: List<SourceInfo> = emptyList(),
    val variants: List<PlaybackVariant>? = null,
    val insertion: Insertion? = null,
    val streamingType: StreamingType? = null,
    val variant: String? = null,
    val hasSlugs: Boolean? = null,
    @SerialName("attributes") private val attributesJson: JsonObject? = null,
) {
    /** The stream's attributes as plain values. */
    val attributes: Map<String, Any?>?
        get() = attributesJson?.mapValues { it.value.toValue() }
}

/** One source of the stream: the playlist of the whole (complete) stream and/or its live (sliding) window. */
@Serializable
data class SourceInfo(
    val sourceIndex: Int = 0,
    val urlInfo: UrlInfo? = null,
    val complete: UrlInfo? = null,
    val slide: UrlInfo? = null,
    val insertion: InsertionSource? = null,
)

/** Where a source's inserted assets are fetched from: the [base] url and the query they carry. */
@Serializable
data class InsertionSource(val base: String? = null, val queryParams: String? = null)

/** A playlist url with its tracking maps by name. */
@Serializable
data class UrlInfo(
    val url: String,
    val tracking: Map<String, Map<String, String>>? = null,
)

/** One variant of the multivariant playlist. */
@Serializable
data class PlaybackVariant(
    val audioChannels: String? = null,
    val audioCodec: String? = null,
    val audioType: String? = null,
    val bandwidth: Int? = null,
    val maxAudioRenditionBytes: Long? = null,
    val maxSubtitleRenditionBytes: Long? = null,
    val resolution: String? = null,
    val videoBytes: Long? = null,
    val videoCodec: String? = null,
    val videoRange: String? = null,
)

/** The ads of the stream: the ad session, and the pods at their insertion points. */
@Serializable
data class Insertion(
    val adSession: AdSession? = null,
    val mode: String? = null,
    val pods: List<Pod>? = null,
    val points: List<Point>? = null,
    val ranges: List<String>? = null,
) {
    @Serializable
    data class AdSession(val id: String? = null, val upstreamGuid: String? = null, val manifestUrl: String? = null)

    /** A point of the recipe where content goes in: its [offset] (ms), placement and content. */
    @Serializable
    data class Point(
        val id: String,
        val offset: Long = 0,
        val placement: String = "Midroll",
        val content: List<Content> = emptyList(),
    )

    /** One piece of a point's content: a fixed asset ([path], [duration] ms) or the ad service's midroll. */
    @Serializable
    data class Content(
        val type: String = "adServiceContent",
        val subType: String? = null,
        val playoutRequired: Boolean = false,
        val path: String? = null,
        val duration: Long = 0,
        val midrollIndex: Int? = null,
    )

    /** An ad pod: its slots' lengths in milliseconds. */
    @Serializable
    data class Pod(val slotDurationsMs: List<Long> = emptyList())
}

/** How the ads of the stream were requested, and how those requests went. */
@Serializable
data class AdsQos(
    val adSession: RequestQos? = null,
    val getPods: RequestQos? = null,
    val subscriptionType: SubscriptionType? = null,
    val assetInsertionStrategy: AssetInsertionStrategy? = null,
) {
    /** One ad request: its id (for the ad session), response code and error message. */
    @Serializable
    data class RequestQos(val id: String? = null, val responseCode: Int? = null, val errorMessage: String? = null)
}

/** The viewer's subscription as the payload names it. */
@Serializable
@JvmInline
value class SubscriptionType(val name: String)

/** A JSON value as a plain value: maps, lists, strings, numbers, booleans or null. */
private fun JsonElement.toValue(): Any? = when (this) {
    is JsonNull -> null
    is JsonObject -> mapValues { it.value.toValue() }
    is JsonArray -> map { it.toValue() }
    is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: doubleOrNull ?: content
}
