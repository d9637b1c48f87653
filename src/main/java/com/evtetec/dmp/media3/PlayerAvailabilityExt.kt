package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import com.evtetec.dmp.AudioAvailabilityInfo
import com.evtetec.dmp.AudioLanguageInfo
import com.evtetec.dmp.MediaAvailabilityInfo
import com.evtetec.dmp.TimedTextAvailabilityInfo
import com.evtetec.dmp.TimedTextLanguageInfo
import com.evtetec.dmp.VideoAvailabilityInfo
import com.evtetec.dmp.VideoFormat

/**
 * What the player's current tracks offer: the video formats it can play, and the audio and
 * timed-text renditions, the selected ones marked. A rendition without a label is named by its index.
 */
fun Player.mediaAvailabilityInfo(): MediaAvailabilityInfo {
    val audio = supportedFormats(C.TRACK_TYPE_AUDIO).mapIndexed { index, (format, selected) ->
        AudioLanguageInfo(
            name = format.label ?: index.toString(),
            language = format.language,
            hasDescribesVideo = format.roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0,
            hasDialogueEnhancement = format.roleFlags and C.ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY != 0,
            selected = selected,
        )
    }
    val timedText = supportedFormats(C.TRACK_TYPE_TEXT).mapIndexed { index, (format, selected) ->
        TimedTextLanguageInfo(
            name = format.label ?: index.toString(),
            language = format.language,
            hasDescribesMusicAndSound = format.roleFlags and C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND != 0,
            selected = selected,
        )
    }
    val video = supportedFormats(C.TRACK_TYPE_VIDEO).mapNotNull { it.first.videoFormat() }.distinct()
    return MediaAvailabilityInfo(VideoAvailabilityInfo(video), AudioAvailabilityInfo(audio), TimedTextAvailabilityInfo(timedText))
}

/** The supported formats of the current tracks of [trackType], each with whether it is selected. */
private fun Player.supportedFormats(trackType: Int): List<Pair<Format, Boolean>> =
    currentTracks.groups.filter { it.type == trackType }.flatMap { group ->
        (0 until group.length).filter { group.isTrackSupported(it) }.map { group.getTrackFormat(it) to group.isTrackSelected(it) }
    }

/** The codec and dynamic range of a video format; null for a codec or range the session doesn't name. */
private fun Format.videoFormat(): VideoFormat? {
    val mimeType = sampleMimeType ?: MimeTypes.getVideoMediaMimeType(codecs)
    val range = getVideoRangeString(this)
    return when (mimeType) {
        MimeTypes.VIDEO_DOLBY_VISION -> VideoFormat.H265DolbyVision
        MimeTypes.VIDEO_H264 -> VideoFormat.H264Sdr.takeIf { range == "SDR" }
        MimeTypes.VIDEO_H265 -> when (range) {
            "SDR" -> VideoFormat.H265Sdr
            "HDR10" -> VideoFormat.H265Hdr10
            else -> null
        }
        MimeTypes.VIDEO_AV1 -> when (range) {
            "SDR" -> VideoFormat.Av1Sdr
            "HDR10" -> VideoFormat.Av1Hdr10
            else -> null
        }
        else -> null
    }
}
