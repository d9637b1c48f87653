package com.evtetec.dmp.media3.ads.mel

import androidx.media3.common.Player
import com.evtetec.dmp.sgai.amp.data.AssetTimelineManager as AmpAssetTimelineManager

/** An asset's timeline: while the player plays an ad, its position is the position in the asset. */
internal class AssetTimelineManager(private val player: Player) : AmpAssetTimelineManager {
    override val positionMs: Long
        get() = player.currentPosition
}
