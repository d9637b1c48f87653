package com.evtetec.dmp.media3.ads.mel.daterange

import com.evtetec.dmp.sgai.amp.data.DateRange

/**
 * The EXT-X-DATERANGE tags seen in a stream's media playlists. Each playlist load hands in all of
 * the playlist's tags; [add] returns the date ranges that are new, or whose attributes changed
 * (a live range gets its END-DATE or DURATION once the break is over), since the last loads.
 */
class DateRangeData {

    private val seen = mutableMapOf<String, DateRange>()

    /**
     * Reads the date ranges of a playlist starting at [startTimeUs] (its program date and time)
     * from its [tags], and returns those not seen before in this form.
     */
    @Synchronized
    fun add(startTimeUs: Long, tags: List<String>): List<DateRange> =
        tags.mapNotNull { tag -> if (tag.startsWith(TAG)) parse(tag.substring(TAG.length)) else null }
            .filter { range -> seen.put(range.id, range) != range }

    @Synchronized
    fun clear() = seen.clear()

    private fun parse(attributes: String): DateRange? {
        val map = ATTRIBUTE.findAll(attributes).associate { match ->
            match.groupValues[1] to match.groupValues[2].removeSurrounding("\"")
        }
        return map["ID"]?.let { DateRange(it, map) }
    }

    private companion object {
        const val TAG = "#EXT-X-DATERANGE:"

        // NAME=value, where a quoted value may hold commas.
        val ATTRIBUTE = Regex("""([A-Z0-9-]+)=("[^"]*"|[^,]*)""")
    }
}
