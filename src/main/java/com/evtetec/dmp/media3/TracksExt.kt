/*
 * Renders a Media3 Tracks object as a multi-line, readable report. Each group gets a header, then
 * each of its tracks gets its format fields. Video and audio fields are added according to the
 * MIME type, and "N/A" is shown wherever a field is unset.
 */
package com.evtetec.dmp.media3

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Tracks

fun Tracks.toPrettyString(): String = buildString {
    groups.forEachIndexed { index, group: Tracks.Group ->
        append("Track Group $index (Selected: ${group.isSelected}):")
        for (i in 0 until group.length) {
            val format = group.getTrackFormat(i)
            append("\n  Track $i (Selected: ${group.isTrackSelected(i)}):")
            append("\n    Label: ${format.label ?: "N/A"}")
            append("\n    Language: ${format.language ?: "N/A"}")
            append("\n    Mime Type: ${format.sampleMimeType ?: "N/A"}")
            // Format.NO_VALUE marks an unknown field, so it is printed as N/A instead of a raw
            // sentinel number.
            append("\n    Bitrate: ${if (format.bitrate != Format.NO_VALUE) "${format.bitrate} bps" else "N/A"}")

            // Video-specific attributes
            if (MimeTypes.isVideo(format.sampleMimeType)) {
                // Both dimensions must be known; a width of 1920 with an unknown height still
                // prints N/A.
                val resolution = if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
                    "${format.width}x${format.height}"
                } else {
                    "N/A"
                }
                append("\n    Resolution: $resolution")
                // frameRate is a Float, so the Int sentinel is converted before comparing.
                append("\n    Frame Rate: ${if (format.frameRate != Format.NO_VALUE.toFloat()) "${format.frameRate} fps" else "N/A"}")
            }

            // Audio-specific attributes
            if (MimeTypes.isAudio(format.sampleMimeType)) {
                append("\n    Channel Count: ${if (format.channelCount != Format.NO_VALUE) format.channelCount else "N/A"}")
                append("\n    Sample Rate: ${if (format.sampleRate != Format.NO_VALUE) format.sampleRate else "N/A"}")
            }

            // Each track ends with a newline, so the next group header starts on its own line.
            append("\n")
        }
    }
}
