package com.evtetec.dmp.media3.ads.mel

import com.evtetec.dmp.media3.ads.AdAsset
import com.evtetec.dmp.media3.ads.deriveInsertionType
import com.evtetec.dmp.media3.ads.getDurationMs
import com.evtetec.dmp.sgai.amp.Asset

private fun List<Asset>.toDmpAdAssets() = map { it.toDmpAdAssets() }

/**
 * Copies each field one to one. The insertion type is derived separately for each asset.
 */
private fun Asset.toDmpAdAssets() =
  AdAsset(
    index = this.index,
    uri = this.stream,
    durationMs = this.durationMs,
    playoutRequired = this.playoutRequired,
    type = this.deriveInsertionType(),
    visuals = this.visuals
  )
