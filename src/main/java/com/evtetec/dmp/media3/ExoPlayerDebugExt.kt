/*
 * Builds human-readable diagnostic strings from an ExoPlayer's current state. debugString joins
 * separate lines for player state, video, audio, selected text track, content position and, during
 * an ad, ad position. Private helpers produce each line and return an empty string when the data
 * they need is absent. debugPlaybackType labels playback as an ad with its indices or as main
 * content, classifying HLS playlists by type. Helpers that read DecoderCounters call ensureUpdated
 * before reading any field.
 */
package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.ColorInfo
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import java.util.Formatter
import java.util.Locale

/**
 * A null player gives "". Otherwise positions appear both as raw milliseconds and as clock text.
 * trimIndent drops the blank first and last lines and strips the shared eight-space indent. When
 * no ad is playing, the ad line is left empty rather than removed.
 */
fun ExoPlayer?.debugString(): String {
    if (this == null) return ""
    val player = this
    return (
        "\n" +
            "        ${getPlayerStateString(player)}\n" +
            "        ${getVideoString(player)}\n" +
            "        ${getAudioString(player)}\n" +
            "        ${getTextString(player)}\n" +
            "        main position: $contentPosition / $contentDuration - ${timeString(contentPosition)} / ${timeString(contentDuration)}\n" +  // ktlint-disable parameter-list-wrapping-extended
            "        ${if (isPlayingAd) "ad position: $currentPosition / $duration - (${
                timeString(currentPosition)
            } / ${timeString(duration)})" else ""}\n" +  // ktlint-disable parameter-list-wrapping-extended
            "        "
        ).trimIndent()
}

/**
 * Returns text only when the caller says the stream is live and the player also reports the
 * current item as live. Otherwise it returns "".
 */
fun ExoPlayer.debugIsAtLivePoint(isLive: Boolean, isPlayheadLive: Boolean) =
    if (isLive && isCurrentMediaItemLive) "At Live Point: $isPlayheadLive" else ""

/**
 * Ad indices are zero-based and shown as one-based in brackets: group 2, ad index 0 and adCount 3
 * give "Interstitial (Group:2 Asset:0 [1/3])". An adCount below 1 shows "?". For main content, any
 * manifest that is not an HlsManifest is reported as "Main Unknown".
 */
fun ExoPlayer?.debugPlaybackType(adCount: Int): String {
    if (this == null) return ""
    return when (isPlayingAd) {
        true -> "Interstitial (Group:${this.currentAdGroupIndex} Asset:${this.currentAdIndexInAdGroup}" +
            " [${this.currentAdIndexInAdGroup + 1}/${if (adCount < 1) "?" else adCount}])"

        false -> {
            val playlistManifest = this.currentManifest
            val manifest = playlistManifest as? HlsManifest
            "Main " + mapPlaylistType(manifest, this.isCurrentMediaItemDynamic)
        }
    }.let { "Playing: $it" }
}

/**
 * Uses a fresh StringBuilder and Formatter on each call, so calls share no buffer.
 */
private fun timeString(timeMs: Long): String = Util.getStringForTime(StringBuilder(), Formatter(), timeMs)

/**
 * The checks run in order. A VOD playlist gives "VOD". An EVENT playlist gives "VOD" when the item
 * is not dynamic and "Live Complete" when it is. Any other playlist type falls through to "Live
 * Slide".
 */
private fun mapPlaylistType(hlsManifest: HlsManifest?, isDynamic: Boolean): String {
    if (hlsManifest == null) return "Unknown"
    return with(hlsManifest.mediaPlaylist) {
        when {
            playlistType == HlsMediaPlaylist.PLAYLIST_TYPE_VOD -> "VOD"
            playlistType == HlsMediaPlaylist.PLAYLIST_TYPE_EVENT && !isDynamic -> "VOD"
            playlistType == HlsMediaPlaylist.PLAYLIST_TYPE_EVENT -> "Live Complete"
            else -> "Live Slide"
        }
    }
}

@UnstableApi
private fun getPlayerStateString(player: ExoPlayer): String {
    val playWhenReady = player.playWhenReady
    val mediaItemIndex = player.currentMediaItemIndex
    // Any value outside the four Player states prints "unknown".
    val playbackStateString = when (player.playbackState) {
        Player.STATE_IDLE -> "idle"
        Player.STATE_BUFFERING -> "buffering"
        Player.STATE_READY -> "ready"
        Player.STATE_ENDED -> "ended"
        else -> "unknown"
    }
    return String.format(
        "playWhenReady:%s playbackState:%s item:%s",
        playWhenReady,
        playbackStateString,
        mediaItemIndex,
    )
}

@UnstableApi
private fun getVideoString(player: ExoPlayer): String {
    val videoFormat = player.videoFormat
    val videoSize = player.videoSize
    val videoDecoderCounters = player.videoDecoderCounters

    // Both the format and the counters must be present. If either is null, for example when no
    // video is selected, the whole line is "".
    return if (videoFormat != null && videoDecoderCounters != null) {
        (
            videoFormat.sampleMimeType + "(id:" + videoFormat.id + " r:" + videoSize.width + "x" +
                videoSize.height + getColorInfoString(videoFormat.colorInfo) +
                getPixelAspectRatioString(videoSize.pixelWidthHeightRatio) +
                getDecoderCountersBufferCountString(videoDecoderCounters) +
                " vfpo: " +
                getVideoFrameProcessingOffsetAverageString(
                    videoDecoderCounters.totalVideoFrameProcessingOffsetUs,
                    videoDecoderCounters.videoFrameProcessingOffsetCount,
                ) + ")"
            )
    } else {
        ""
    }
}

@UnstableApi
private fun getDecoderCountersBufferCountString(counters: DecoderCounters): String {
    // DecoderCounters fields are written on the playback thread, and ensureUpdated makes the
    // latest values visible here before they are read.
    counters.ensureUpdated()
    return (" sib:" + counters.skippedInputBufferCount + " sb:" + counters.skippedOutputBufferCount + " rb:" + counters.renderedOutputBufferCount + " dib:" + counters.droppedInputBufferCount + " db:" + counters.droppedBufferCount + " mcdb:" + counters.maxConsecutiveDroppedBufferCount + " dk:" + counters.droppedToKeyframeCount)
}

@UnstableApi
private fun getColorInfoString(colorInfo: ColorInfo?): String {
    // A missing or invalid ColorInfo adds nothing to the video line.
    return if (colorInfo == null || !colorInfo.isValid) {
        ""
    } else {
        (" colr:" + colorInfo.toLogString())
    }
}

/**
 * A zero count returns "N/A" instead of dividing by zero. The average is truncated toward zero: a
 * total of 10000 µs over 3 frames gives 3333.33, printed as "3333".
 */
private fun getVideoFrameProcessingOffsetAverageString(totalOffsetUs: Long, frameCount: Int): String {
    if (frameCount == 0) {
        return "N/A"
    } else {
        val averageUs = totalOffsetUs.toDouble() / frameCount
        return averageUs.toLong().toString()
    }
}

/**
 * Square pixels (1.0) and Format.NO_VALUE (-1) are omitted. A ratio of 1.3333 prints " par:1.33",
 * using Locale.US so the decimal mark is always a dot.
 */
private fun getPixelAspectRatioString(pixelAspectRatio: Float): String {
    return if (pixelAspectRatio == Format.NO_VALUE.toFloat() ||
        pixelAspectRatio == 1f
    ) {
        ""
    } else {
        (" par:" + String.format(Locale.US, "%.02f", pixelAspectRatio))
    }
}

@UnstableApi
private fun getAudioString(player: ExoPlayer): String {
    val audioFormat = player.audioFormat
    val audioDecoderCounters = player.audioDecoderCounters

    // Same null rule as the video line: without both the audio format and its counters the line is
    // "".
    return if (audioFormat != null && audioDecoderCounters != null) {
        audioFormat.sampleMimeType + "(id:" + audioFormat.id +
            " hz:" + audioFormat.sampleRate +
            " ch:" + audioFormat.channelCount + getDecoderCountersBufferCountString(audioDecoderCounters) +
            ")"
    } else {
        ""
    }
}

@UnstableApi
private fun getTextString(player: ExoPlayer): String {
    val groups: List<Tracks.Group> = player.currentTracks.groups
    // Only the first selected text group is used, and within it the first selected track. A null
    // at any step yields "".
    val selectedTextGroup = groups.find { it.type == C.TRACK_TYPE_TEXT && it.isSelected }
    val selectedTrackIndex: Int? = selectedTextGroup?.let {
        (0 until it.length).find { idx ->
            selectedTextGroup.isTrackSelected(idx)
        }
    }
    val selectedTextFormat =
        selectedTrackIndex?.let { selectedTextGroup?.getTrackFormat(it) }
    return if (selectedTextFormat != null) {
        val isForced = selectedTextFormat.isForced
        val isDescriptive = selectedTextFormat.isDescriptive
        selectedTextFormat.sampleMimeType +
            "(id:" + selectedTextFormat.id +
            " language:" + selectedTextFormat.language +
            " desc:" + isDescriptive +
            " forced:" + isForced + ")"
    } else {
        ""
    }
}
