package com.evtetec.dmp.media3

import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist

/** The first variant of the manifest's multivariant playlist that [matches]; null without a manifest. */
internal fun findVariant(
    manifest: HlsManifest?,
    matches: (HlsMultivariantPlaylist.Variant) -> Boolean,
): HlsMultivariantPlaylist.Variant? =
    manifest?.multivariantPlaylist?.variants?.firstOrNull(matches)
