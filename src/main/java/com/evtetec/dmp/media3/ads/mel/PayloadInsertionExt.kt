package com.evtetec.dmp.media3.ads.mel

import com.disneystreaming.androidmediaplugin.playio.AdSession
import com.disneystreaming.androidmediaplugin.playio.InsertionMode
import com.disneystreaming.androidmediaplugin.playio.InsertionPoint
import com.disneystreaming.androidmediaplugin.playio.InsertionPointContent
import com.disneystreaming.androidmediaplugin.playio.InsertionPointContentSubType
import com.disneystreaming.androidmediaplugin.playio.InsertionPointContentType
import com.disneystreaming.androidmediaplugin.playio.InsertionPointPlacement
import com.disneystreaming.androidmediaplugin.playio.InsertionPointVisualElement
import com.disneystreaming.androidmediaplugin.playio.InsertionUrlInfo
import com.disneystreaming.androidmediaplugin.playio.MidrollContent
import com.disneystreaming.androidmediaplugin.playio.StaticContent
import com.evtetec.dmp.sgai.amp.StreamSessionInfo
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.jalnovo.sdk.internal.media.Insertion
import com.jalnovo.sdk.internal.media.InsertionSource

/** The SGAI plugin's stream session for one playback session, starting in the payload's avail. */
data class DMPStreamSessionInfo(
    val availId: String,
    val dmpPlaybackSessionId: String,
) : StreamSessionInfo {
    override val playbackSessionId: String get() = dmpPlaybackSessionId
    override val initialAvailId: String get() = availId
}

/** A payload content piece that is a fixed asset. */
private class DMPStaticContent(
    override val subType: InsertionPointContentSubType?,
    override val playoutRequired: Boolean,
    override val path: String,
    override val duration: Long,
    override val visuals: List<InsertionPointVisualElement>? = null,
) : StaticContent {
    override val type: InsertionPointContentType get() = InsertionPointContentType.static
}

/** A payload content piece that the ad service fills. */
private class DMPMidrollContent(
    override val subType: InsertionPointContentSubType?,
    override val playoutRequired: Boolean,
    override val midrollIndex: Int?,
) : MidrollContent {
    override val type: InsertionPointContentType get() = InsertionPointContentType.adServiceContent
}

private fun Insertion.Content.toDmpContent(): InsertionPointContent {
    val sub = subType?.let { name -> InsertionPointContentSubType.entries.firstOrNull { it.name == name } }
    return if (type == InsertionPointContentType.static.name && path != null) {
        DMPStaticContent(sub, playoutRequired, path, duration)
    } else {
        DMPMidrollContent(sub, playoutRequired, midrollIndex)
    }
}

/** The payload's insertion points as the recipe's; none when the payload has none. */
fun List<Insertion.Point>?.asListDmpInsertionPoint(): List<InsertionPoint> = orEmpty().map { point ->
    DMPInsertionPoint(
        id = point.id,
        offset = point.offset,
        placement = InsertionPointPlacement.entries.firstOrNull { it.name == point.placement }
            ?: InsertionPointPlacement.Midroll,
        content = point.content.map { it.toDmpContent() },
    )
}

/** The payload's live interstitial ranges as interstitial types; unknown names are left out. */
fun List<String>?.asListDmpLiveInterstitialType(): List<InterstitialType> =
    orEmpty().mapNotNull { name -> InterstitialType.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } }

/** The payload's ad session as the plugin's; none without an id. */
fun Insertion.AdSession?.toDmpAdSession(): AdSession? =
    this?.id?.let { AdSession(sessionId = it, upstreamGuid = upstreamGuid, manifestUrl = manifestUrl) }

/** The payload's insertion mode; server-guided unless it names another. */
fun String?.toDmpInsertionMode(): InsertionMode =
    InsertionMode.entries.firstOrNull { it.name.equals(this, ignoreCase = true) } ?: InsertionMode.sgai

/** Where the source's inserted assets come from; no base nor query when the source names none. */
fun InsertionSource?.toInsertionUrlInfo(): InsertionUrlInfo = InsertionUrlInfo(base = this?.base, queryParams = this?.queryParams)
