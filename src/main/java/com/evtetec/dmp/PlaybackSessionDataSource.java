package com.evtetec.dmp;

import java.io.IOException;
import java.util.List;

/**
 * What a playback session knows at the moment of the call: its state, timeline, breaks, markers,
 * programs, the media it can offer, what it plays and what the user prefers.
 */
public interface PlaybackSessionDataSource {
    AuthorizationType getAuthorizationType();

    List<BreakInfo> getBreaks();

    List<MarkerInfo> getMarkers();

    MediaAvailabilityInfo getMediaAvailability();

    MediaCurrentInfo getMediaCurrent();

    MediaPreferencesInfo getMediaPreferences();

    List<ProgramInfo> getPrograms();

    PlaybackSessionState getSessionState();

    ThumbnailInfo getThumbnail(long position) throws IOException;

    TimelineInfo getTimeline();
}
