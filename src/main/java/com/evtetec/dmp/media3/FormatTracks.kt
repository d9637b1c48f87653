package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import com.evtetec.dmp.AudioTrack
import com.evtetec.dmp.TextTrack

/** A text track the player must show whatever the viewer's caption choice. */
internal val Format.isForced: Boolean
    get() = selectionFlags and C.SELECTION_FLAG_FORCED != 0

/** A track that describes what is seen or heard, for viewers who can't see or hear it. */
internal val Format.isDescriptive: Boolean
    get() = roleFlags and (C.ROLE_FLAG_DESCRIBES_VIDEO or C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND) != 0

/** The session's text track for this format, the [index]th of its group (named by it when the stream gives no label). */
internal fun Format.createTextTrack(index: Int): TextTrack = TextTrack(
    name = label ?: index.toString(),
    language = language,
    isForced = isForced,
    isSdh = roleFlags and C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND != 0,
    isCc = sampleMimeType == MimeTypes.APPLICATION_CEA608 || sampleMimeType == MimeTypes.APPLICATION_CEA708 ||
        roleFlags and C.ROLE_FLAG_CAPTION != 0,
)

/** The session's audio track for this format, the [index]th of its group (named by it when the stream gives no label). */
internal fun Format.createAudioTrack(index: Int): AudioTrack = AudioTrack(
    name = label ?: index.toString(),
    language = language,
    codec = codecs,
    channels = channelCount.takeIf { it != Format.NO_VALUE }?.toString(),
    isDescriptiveAudio = roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0,
)

/** The dynamic range of a video format: "DV", "HDR10", "HLG" or "SDR". */
internal fun getVideoRangeString(format: Format): String = when {
    format.sampleMimeType == MimeTypes.VIDEO_DOLBY_VISION -> "DV"
    format.colorInfo?.colorTransfer == C.COLOR_TRANSFER_ST2084 -> "HDR10"
    format.colorInfo?.colorTransfer == C.COLOR_TRANSFER_HLG -> "HLG"
    else -> "SDR"
}
