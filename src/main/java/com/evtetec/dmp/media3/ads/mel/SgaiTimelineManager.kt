package com.evtetec.dmp.media3.ads.mel

import androidx.media3.common.Player
import com.evtetec.dmp.sgai.amp.data.PlaybackTimelineManager

/** The main content's timeline, as the [player] plays it between the interstitials. */
internal class SgaiTimelineManager(val player: Player) : PlaybackTimelineManager
