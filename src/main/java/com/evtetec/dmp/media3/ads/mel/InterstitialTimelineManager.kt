package com.evtetec.dmp.media3.ads.mel

import androidx.media3.common.Player
import com.evtetec.dmp.sgai.amp.data.PlaybackTimelineManager

/** An interstitial's timeline, as the [player] plays its ad group. */
internal class InterstitialTimelineManager(val player: Player) : PlaybackTimelineManager
