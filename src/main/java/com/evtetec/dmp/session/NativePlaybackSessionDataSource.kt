package com.evtetec.dmp.session

import com.evtetec.dmp.BreakInfo
import com.evtetec.dmp.MediaAvailabilityInfo
import com.evtetec.dmp.MediaCurrentInfo
import com.evtetec.dmp.MediaPreferencesInfo
import com.evtetec.dmp.TimelineInfo

/**
 * The native (MediaX) player's session queries, each for the session behind a native handle. The
 * bodies live in the player's native library, which the MediaX playback service loads.
 */
internal class NativePlaybackSessionDataSource {
    external fun getBreaks(nativeHandle: Long): List<BreakInfo>
    external fun getMediaAvailability(nativeHandle: Long): MediaAvailabilityInfo
    external fun getMediaCurrent(nativeHandle: Long): MediaCurrentInfo
    external fun getMediaPreferences(nativeHandle: Long): MediaPreferencesInfo
    external fun getTimeline(nativeHandle: Long): TimelineInfo
}
