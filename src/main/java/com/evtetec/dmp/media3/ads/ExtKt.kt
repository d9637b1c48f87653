package com.evtetec.dmp.media3.ads

import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.source.MediaSource
import com.evtetec.dmp.BreakInfo
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.PodPosition
import com.evtetec.dmp.internal.sgai.InsertionType
import com.evtetec.dmp.media3.ads.mel.SgaiBreakSession
import com.evtetec.dmp.media3.ads.mel.daterange.PlaylistType
import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.Interstitial
import com.evtetec.dmp.sgai.amp.InterstitialSession
import com.evtetec.dmp.sgai.amp.SeekCause
import com.evtetec.dmp.sgai.amp.data.Break
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.evtetec.dmp.sgai.amp.data.PlayState
import com.evtetec.dmp.sgai.amp.isAd
import com.evtetec.dmp.sgai.amp.isBrandBumper
import com.evtetec.dmp.sgai.amp.isContentPromo
import com.evtetec.dmp.sgai.amp.isNoahCard
import com.evtetec.dmp.sgai.amp.isSlug
import com.evtetec.dmp.sgai.amp.isTuneInCard
import com.jalnovo.sdk.internal.media.Insertion
import com.jalnovo.sdk.pqoe.models.AdPodData
import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.AdPodPlacement
import com.jalnovo.sdk.pqoe.models.AdSlotData
import com.jalnovo.sdk.pqoe.models.PresentationType
import kotlin.math.max
import logcat.LogPriority
import logcat.logcat
import com.evtetec.dmp.SeekCause as DmpSeekCause
import com.jalnovo.sdk.pqoe.models.PodPosition as PqoePodPosition

/**
 * Used as the slot id when no asset is available, paired with duration 0 and slot number -1.
 */
internal const val AD_ID_DEFAULT = "00000000-0000-0000-0000-000000000000"

internal fun MediaSource.MediaPeriodId?.debugLog(assetIndexMap: AssetIndexMap? = null): String = buildString {
    if (this@debugLog == null) {
        append("null") // no media period ID
        return@buildString
    }

    when (isAd) {
        true -> {
            val type = assetIndexMap?.getType(
                    adGroupIndex = adGroupIndex,
                    adIndexInGroup = adIndexInAdGroup
            )
            append("isAd:true ${when (type) {
                null -> ""
                else -> "[${type}]" 
            }} groupIndex:$adGroupIndex indexInGroup:$adIndexInAdGroup")
        }
        false -> append("Main content")
    }
}

/**
 * A positive endPositionMs wins; zero or null counts as unset. Otherwise the start is clamped to 0
 * before adding the planned duration, e.g. start -500 with planned 30000 gives 30000. With neither
 * set, the clamped start is returned.
 */
internal fun Break.resolvedEndPosition(): Long {
    val endMs = endPositionMs
    if (endMs != null && endMs > 0L) return endMs

    if (plannedDurationMs != null) {
        val start = max(0L, startPositionMs)
        return start + (plannedDurationMs ?: 0L)
    } else {
        return max(0L, startPositionMs)
    }
}

internal fun AnalyticsListener.EventTime.debugLogMediaPeriod(assetIndexMap: AssetIndexMap? = null): String =
        mediaPeriodId.debugLog(assetIndexMap)

@Suppress("CyclomaticComplexMethod")
internal fun Asset.deriveInsertionType(): InsertionType =
        when {
            // The validity check comes first, so a "dummy" asset maps to SLATE whatever its type
            // flags say. The order of the remaining checks decides the result when several flags
            // are true.
            !isValid() -> InsertionType.SLATE
            this.isAd -> InsertionType.AD
            this.isBrandBumper -> InsertionType.BRAND_BUMPER
            this.isSlug -> InsertionType.SLUG
            this.isContentPromo ->InsertionType.CONTENT_PROMO
            this.isNoahCard -> InsertionType.NOAH_CARD
            this.isTuneInCard -> InsertionType.TUNE_IN_CARD
            else -> {
                // The message is built only when the logger accepts ERROR, so unmapped types cost
                // nothing when logging is off.
                logcat(LogPriority.ERROR) { "Unmapped asset type:$type / subtype:$subType" }
                InsertionType.UNKNOWN
            }
        }

internal fun InsertionType?.derivePresentationType(
        typeIfNull: PresentationType = PresentationType.unknown
): PresentationType =
        when (this) {
            InsertionType.AD -> PresentationType.ad
            InsertionType.SLUG -> PresentationType.slug
            InsertionType.CONTENT_PROMO ->PresentationType.promo
            InsertionType.BRAND_BUMPER,
            InsertionType.NOAH_CARD,
            InsertionType.TUNE_IN_CARD -> PresentationType.bumper
            InsertionType.SLATE,
            InsertionType.UNKNOWN -> PresentationType.unknown
            // Null maps to the caller's typeIfNull, which can differ from the unknown used for
            // SLATE and UNKNOWN.
            null -> typeIfNull
        }



/*
 * Compares formats by id, dimensions, bitrates and frame rate only.
 */
private fun Format.equalEnough(other: Format): Boolean =
        id == other.id &&
                width == other.width &&
                height == other.height &&
                bitrate == other.bitrate && 
                averageBitrate == other.averageBitrate && 
                frameRate == other.frameRate

/** Returns [AdPodData] from fetch event if not null; otherwise derives the pod data from [assetSessions]. */
public fun AdPodFetchedEventArgs?.getAdPodData(assetSessions: List<AssetSession>?) =
        this?.adPodData
                ?: run {
                    // Without fetch data or sessions this yields a pod of 0 ms and 0 ads.
                    // Stream-less ads count toward the ad count but add 0 ms. The Long total is
                    // narrowed with toInt, which keeps only the low 32 bits.
                    val adAssets = assetSessions?.filter { it.asset.isAd } ?: emptyList()
                    AdPodData(
                            adAssets.sumOf { getDurationMs(it.asset) }.toInt(),
                            adAssets.size
                    )
                }

/** Returns [AdPodPlacement] from fetch event if not null; otherwise derives pod placement data from params. */
public fun AdPodFetchedEventArgs?.getAdPodPlacement(
        midrollIndex: Int?,
        interstitialType: InterstitialType
): AdPodPlacement = this?.adPodPlacement
        ?: AdPodPlacement(
                midrollIndex,
                interstitialType.getPqoePodPosition(),
        )

/** Returns [AdSlotData] from [Asset] or creates one with defaults. */
public fun Asset?.getAdSlotData() = AdSlotData(
        this?.id ?: AD_ID_DEFAULT,
        this?.durationMs?.toInt() ?: 0,
        this?.slotNumber ?: -1
)

/** Returns [AssetSession] for a given asset index in the [InterstitialSession]. */
internal fun InterstitialSession.getAssetSession(
        index: Int
): AssetSession? =
        assetSessions?.firstOrNull { it.asset.index == index }

/** Returns duration of [Asset] in milliseconds, excluding assets without streams. */
internal fun getDurationMs(asset: Asset) =
        if (asset.stream == Uri.EMPTY) 0L else asset.durationMs

/** Returns the group index, i.e. the index order from multiple [Interstitial]s. */
internal val InterstitialSession.groupIndex: Int
    get() = interstitial.order

/** Returns ad pod duration by adding ad durations, excluding assets without stream. */
internal fun InterstitialSession.getPodDurationMs(): Long =
        assetSessions?.sumOf {
            // Non-ad assets and ads whose stream is Uri.EMPTY add 0, so a pod of only slugs or
            // bumpers has duration 0.
            if (it.asset.isAd) getDurationMs(it.asset) else 0L
        } ?: 0L

/** Returns the [PodPosition] for the [Interstitial]'s type. */
internal fun Interstitial.getPodPosition(): PodPosition = when (this.type) {
    InterstitialType.Preroll -> PodPosition.PRE_ROLL
    InterstitialType.Midroll -> PodPosition.MID_ROLL
    InterstitialType.Postroll -> PodPosition.POST_ROLL
}

public fun InterstitialType.getPqoePodPosition(): PqoePodPosition =
    when (this) {
        InterstitialType.Preroll -> PqoePodPosition.preroll
        InterstitialType.Midroll -> PqoePodPosition.midroll
        InterstitialType.Postroll -> PqoePodPosition.postroll
    }

/** Returns true if there's at least one unskippable asset after the current asset in the session. */
internal fun InterstitialSession.hasUnskippableAssetAfterCurrentAssetSession(
        currentAssetSessionIndex: Int
): Boolean {
    assetSessions?.let { sessions ->
        for (i in currentAssetSessionIndex + 1..sessions.lastIndex) {
            if (sessions[i].asset.playoutRequired) {
                return true
            }
        }
    }
    return false
}

/** Returns true if the playback is in a content period (`adGroupIndex` is set to `-1`). */
internal fun Player.PositionInfo.isContent(): Boolean = adGroupIndex == -1

/** Returns true if the playback is in an ad group (`adGroupIndex` is not `-1`). */
internal fun Player.PositionInfo.isInAdGroup(): Boolean = adGroupIndex != -1

/** Returns true if the asset is considered valid, i.e. its id is not `dummy`. */
internal fun Asset.isValid(): Boolean =
        id != "dummy"

/** Returns the VIDEO-RANGE of the variant matching [format], defaulting to SDR. */
internal fun HlsManifest?.playlistVideoRange(format: Format?): String {

    // Without a manifest or a format there is no variant to look up, so SDR is the fallback; no
    // log line is written on this path.
    if (this == null || format == null) return "SDR"

    // The variant is matched with equalEnough rather than full equality, so formats differing only
    // in fields outside id, size, bitrates and frame rate still match. The matched format's id is
    // then used as an Int index into the #EXT-X-STREAM-INF tags in manifest order, so it must be a
    // numeric string within that list's range.
    val formatId = multivariantPlaylist.variants.firstOrNull { it.format.equalEnough(format) }?.format?.id
    val formatTag = formatId
            ?.let { id ->
                multivariantPlaylist.tags
                        .filter { tag -> tag.contains("#EXT-X-STREAM-INF") }[id.toInt()]
            }

    // A matching variant whose tag has no VIDEO-RANGE attribute returns SDR before logging. When
    // no variant matched, formatTag is null and the flow continues to log with null values.
    if (formatTag != null && !formatTag.contains("VIDEO-RANGE")) return "SDR"

    // For a tag containing "VIDEO-RANGE=PQ,CODECS=..." this yields "PQ". If VIDEO-RANGE is the
    // last attribute, substringBefore finds no comma and the rest of the line is returned.
    val videoRange = formatTag
            ?.substringAfter("VIDEO-RANGE=")
            ?.substringBefore(",")

    logcat(LogPriority.DEBUG) { "playlistVideoRange formatId $formatId formatTag $formatTag videoRange $videoRange" }

    return videoRange ?: "SDR"
}

/** Returns the position info as a string, prefixed with [assetType] when in an ad. */
internal fun Player.PositionInfo.positionString(
        assetType: InsertionType? = null
) : String =
        buildString {
            // Both indices must be set; a group index without an in-group index prints as main
            // content.
            if (adGroupIndex > -1 && adIndexInAdGroup > -1) {
                append(when (assetType) {
                    null -> ""
                    else -> "[${assetType}], " 
                })
                append("adGroupIndex:$adGroupIndex adIndexInAdGroup:$adIndexInAdGroup ") 
            } else {
                append("Main content ")
            }
            append("positionMs:$positionMs")
        }

// Replaces the item with the same id, or adds it if none matches
public fun MutableList<BreakInfo>.addOrReplace(newItem: BreakInfo) {
    // Only the first entry with a matching id is replaced, in place, so list order is kept. Later
    // duplicates are left untouched.
    val index = this.indexOfFirst { it.id == newItem.id }
    if(index >= 0) this[index] = newItem
    else add(newItem)
}

// Replaces the item with the same break id, or adds it if none matches
internal fun MutableList<SgaiBreakSession>.addOrReplace(newItem: SgaiBreakSession) {
    val index = this.indexOfFirst { it.breakData.id == newItem.breakData.id }
    if(index >= 0) this[index] = newItem
    else add(newItem)
}

public fun MutableList<BreakInfo>.removeBreakInfo(newItem: BreakInfo) {
    val index = this.indexOfFirst { it.id == newItem.id }
    // Only the first entry with a matching id is removed; a missing id is a no-op.
    if(index >= 0) this.removeAt(index)
}

internal fun MutableList<SgaiBreakSession>.removeBreakSession(newItem: SgaiBreakSession) {
    val index = this.indexOfFirst { it.breakData.id == newItem.breakData.id }
    if(index >= 0) this.removeAt(index)
}

/** Calls and returns the result of [block] if both [p1] and [p2] are non-null - otherwise returns null */
public inline fun <T1 : Any, T2 : Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null


/**
 * Util.usToMs passes C.TIME_UNSET through unchanged rather than dividing it.
 */
internal fun HlsManifest.startTimeMs() = mediaPlaylist.startTimeUs.let { Util.usToMs(it) }

/** Returns a [MediaItem.AdsConfiguration] if available from an [Insertion]. */
internal fun Insertion?.toAdsConfiguration(): MediaItem.AdsConfiguration? =
        this?.adSession?.id?.let { id -> MediaItem.AdsConfiguration.Builder(Uri.EMPTY).setAdsId(id).build() }


internal fun DmpSeekCause.toAmpSeekCause(): SeekCause =
        when (this) {
            DmpSeekCause.StartOver -> SeekCause.StartOver
            DmpSeekCause.GoToLive -> SeekCause.GoToLive
            DmpSeekCause.Scrub -> SeekCause.Scrub
            DmpSeekCause.Skip -> SeekCause.Skip
            DmpSeekCause.SkipInsertedContent -> SeekCause.SkipInsertedContent
        }

/** @return [Int] discontinuityReason as a string */
@Suppress("MagicNumber")
internal fun Int.toDiscontinuityReasonString() : String =
        when (this) {
            // These values follow Media3's Player.DISCONTINUITY_REASON_* constants in order; any
            // other value prints with a trailing "?".
            0 -> "AUTO TRANSITION"
            1 -> "SEEK"
            2 -> "SEEK ADJUSTMENT"
            3 -> "SKIP"
            4 -> "REMOVE"
            5 -> "INTERNAL"
            else -> "$this?"
        }

/** @return [Long] milliseconds as String HH:mm:ss */
internal fun Long.toHHmmss(): String {
    // Hours wrap at 24, e.g. 90061000 ms (25 h 1 min 1 s) prints 01:01:01. Negative input gives
    // negative fields.
    val sec = (this / 1000) % 60
    val min = (this / 1000 / 60) % 60
    val hr = (this / 1000 / 60 / 60) % 24
    return String.format("%02d:%02d:%02d", hr, min, sec)
}

/** Converts [PlaybackSessionState] states to telemetry [PlayState]. */
internal fun PlaybackSessionState.toPlayState(): PlayState =
        when (this) {
            PlaybackSessionState.Created -> PlayState.Starting
            PlaybackSessionState.Preparing -> PlayState.Starting
            PlaybackSessionState.Prepared -> PlayState.Starting
            PlaybackSessionState.Playing -> PlayState.Playing
            PlaybackSessionState.Paused -> PlayState.Paused
            PlaybackSessionState.Seeking -> PlayState.Paused
            PlaybackSessionState.Rebuffering -> PlayState.Buffering
            PlaybackSessionState.Complete -> PlayState.Closing
            PlaybackSessionState.Released -> PlayState.Closed
            PlaybackSessionState.Error -> PlayState.Closing
            PlaybackSessionState.Starting -> PlayState.Starting
        }

/** @return [PlaylistType] for this playlist type id, using [hasEndTag]. */
@Suppress("MagicNumber")
internal fun Int.toPlaylistType(hasEndTag: Boolean): PlaylistType =
        when {
            // Only 0 without an end tag yields LIVE_SLIDE. 0 with an end tag, and any other
            // unlisted value, fall through to VOD.
            this == 1 ->
                PlaylistType.VOD
            this == 2 ->
                PlaylistType.LIVE_COMPLETE
            this == 0 && !hasEndTag ->
                PlaylistType.LIVE_SLIDE
            else ->
                PlaylistType.VOD
        }

/** @return [Int] player state as a string */
@Suppress("MagicNumber")
internal fun Int.toStateString(): String =
        when (this) {
            // These values follow Media3's Player.STATE_* constants.
            1 -> "IDLE"
            2 -> "BUFFERING"
            3 -> "READY"
            4 -> "ENDED"
            else -> "$this?"
        }

/** @return [Int] timeline change reason as a string */
@Suppress("MagicNumber")
internal fun Int.toTimelineChangeReasonString(): String =
        when (this) {
            // These values follow Media3's Player.TIMELINE_CHANGE_REASON_* constants.
            0 -> "PLAYLIST CHANGED"
            1 -> "SOURCE UPDATE"
            else -> "$this?"
        }
