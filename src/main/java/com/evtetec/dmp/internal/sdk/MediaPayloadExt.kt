package com.evtetec.dmp.internal.sdk

import com.evtetec.dmp.AuthorizationType
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.UrlInfo
import com.jalnovo.sdk.internal.media.AdsQos
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.internal.media.SourceInfo
import com.jalnovo.sdk.internal.media.StreamingType
import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.pqoe.models.AdInsertionType
import kotlinx.serialization.json.Json

private val payloadJson = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
}

/** Parses the media service's JSON answer. */
fun String.toMediaPayload(): MediaPayload = payloadJson.decodeFromString(MediaPayload.serializer(), this)

/** The preferred source (the first CDN). */
fun MediaPayload.firstSource(): SourceInfo? = stream.sources.firstOrNull()

/** The source at [index] (the next CDN to fall back to), or null past the last one. */
fun MediaPayload.getSourceInfo(index: Int): SourceInfo? = stream.sources.getOrNull(index)

/** The playlist to play from this source: the complete stream when there is one, else the live window. */
fun SourceInfo.selectUrlInfo(): UrlInfo? = (complete ?: slide ?: urlInfo)?.toUrlInfo()

fun com.jalnovo.sdk.internal.media.UrlInfo.toUrlInfo(): UrlInfo = UrlInfo(url = url, tracking = tracking)

/**
 * Linear for a live stream with only a live window, Event for a live stream that also has a complete
 * playlist, Vod for an on-demand one; null when the payload doesn't say.
 */
fun MediaPayload.contentType(): PlaybackSession.StreamingContentType? = when (stream.streamingType) {
    StreamingType.VOD -> PlaybackSession.StreamingContentType.Vod
    StreamingType.LIVE ->
        if (firstSource()?.complete != null) PlaybackSession.StreamingContentType.Event
        else PlaybackSession.StreamingContentType.Linear
    null -> null
}

fun MediaPayload.getAdsQos(): AdsQos? = adsQos

/** Server-stitched ads report as ssai; any other strategy as none. */
fun MediaPayload.toAdInsertionType(): AdInsertionType =
    if (adsQos?.assetInsertionStrategy == AssetInsertionStrategy.SSAI) AdInsertionType.ssai else AdInsertionType.none

fun MediaPayload.getStreamAttributesOrNull(): Map<String, Any?>? = stream.attributes

fun MediaPayload.hasSlugsChecked(): Boolean = stream.hasSlugs == true

fun MediaPayload?.getStreamVariant(): String? = this?.stream?.variant

/** The tracking map named [name] ("qoe", "qos", ...); empty when there is none. */
@Suppress("UNCHECKED_CAST")
fun MediaPayload?.getTracking(name: String): Map<String, Any> =
    (this?.tracking?.get(name) as? Map<String, Any?>)?.filterValues { it != null } as Map<String, Any>? ?: emptyMap()

/** How many ad pods the stream has; null without a payload or ads. */
fun MediaPayload?.getTotalPodCount(): Int? = this?.stream?.insertion?.pods?.size

/** How many ad slots the pods hold together; null without a payload or ads. The descriptor the payload was asked for is not needed for the count. */
@Suppress("UNUSED_PARAMETER")
fun MediaPayload?.getTotalSlotCount(mediaDescriptor: MediaDescriptor?): Int? =
    this?.stream?.insertion?.pods?.sumOf { it.slotDurationsMs.size }

/** The length of all ads together in milliseconds; null without a payload or ads. */
@Suppress("UNUSED_PARAMETER")
fun MediaPayload?.getTotalAdLength(mediaDescriptor: MediaDescriptor?): Int? =
    this?.stream?.insertion?.pods?.sumOf { it.slotDurationsMs.sum() }?.toInt()

fun MediaPayload.drmLicenseEndpointKey(): String? = drm?.licenseEndpointKey

fun MediaPayload.hasDrm(): Boolean = drm != null

fun MediaPayload.playbackRightsContext(): String? = metadata?.playbackRightsContext

/** Where the viewer stopped, in milliseconds (0 when the payload has no bookmark). */
fun MediaPayload.playheadMs(): Long = metadata?.playheadMs ?: 0L

fun MediaPayload.channelId(): String? = metadata?.channelId

fun MediaPayload.alid(): String? = metadata?.alid

fun MediaPayload.getAuthorizationType(): AuthorizationType? =
    AuthorizationType.entries.firstOrNull { it.name.equals(metadata?.authorizationType, ignoreCase = true) }

val MediaPayload.authorizationType: AuthorizationType?
    @JvmName("authorizationTypeOf") get() = getAuthorizationType()

/**
 * The client group ids for the CDN in use: from the url's QoS tracking, else the source's, else the
 * payload's "qos" tracking.
 */
fun getClientGroupIds(payload: MediaPayload?, urlInfo: UrlInfo?, sourceInfo: SourceInfo?): String? =
    groupIds("clientGroupIds", payload, urlInfo, sourceInfo)

/** The server group ids, looked up like [getClientGroupIds]. */
fun getServerGroupIds(payload: MediaPayload?, urlInfo: UrlInfo?, sourceInfo: SourceInfo?): String? =
    groupIds("serverGroupIds", payload, urlInfo, sourceInfo)

private fun groupIds(key: String, payload: MediaPayload?, urlInfo: UrlInfo?, sourceInfo: SourceInfo?): String? =
    urlInfo?.qos?.get(key)
        ?: sourceInfo?.let { it.complete ?: it.slide ?: it.urlInfo }?.tracking?.get("qos")?.get(key)
        ?: payload.getTracking("qos")[key]?.toString()

/** Whether the stream carries server-guided ads: an ad session or pods to insert. */
fun MediaPayload?.hasInsertions(): Boolean =
    this?.stream?.insertion?.let { it.adSession != null || !it.pods.isNullOrEmpty() } == true

/** The payload's editorial markers as the session's timeline markers. */
fun List<MediaPayload.EditorialMarker>.toMarkerInfoList(): List<com.evtetec.dmp.MarkerInfo> =
    map { com.evtetec.dmp.MarkerInfo(type = it.type, offsetMs = it.offsetMs) }
