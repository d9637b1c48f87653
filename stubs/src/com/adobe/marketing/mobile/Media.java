// Stand-in for the Adobe Media (Media Analytics) SDK's entry point, which no registry serves: only the calls the app makes.
// Its trackers keep the tracking session that the calls open, play, end and mark; they send nothing anywhere.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Media {
    /** The tracked events the app sends besides play and session calls. */
    public enum Event { AdStart, StateStart, StateEnd }

    public enum MediaType { Audio, Video }

    private Media() {
    }

    public static MediaTracker createTracker() {
        return new SessionTracker();
    }

    /** The media being tracked: its name, id, length in seconds, stream type and media type. */
    public static HashMap<String, Object> createMediaObject(
            String name, String id, double length, String streamType, MediaType mediaType) {
        HashMap<String, Object> media = new HashMap<>();
        media.put("media.name", name);
        media.put("media.id", id);
        media.put("media.length", length);
        media.put("media.streamType", streamType);
        media.put("media.type", mediaType == null ? null : mediaType.name().toLowerCase());
        return media;
    }

    /** A player state (mute, fullscreen, inFocus ...), by name. */
    public static HashMap<String, Object> createStateObject(String stateName) {
        HashMap<String, Object> state = new HashMap<>();
        state.put("state.name", stateName);
        return state;
    }

    /** An ad: its name, id, position in its pod and length in seconds. */
    public static HashMap<String, Object> createAdObject(String name, String id, long position, double length) {
        HashMap<String, Object> ad = new HashMap<>();
        ad.put("ad.name", name);
        ad.put("ad.id", id);
        ad.put("ad.podPosition", position);
        ad.put("ad.length", length);
        return ad;
    }

    /**
     * A tracker's session: calls made outside an open session are ignored, as are states ended
     * without having started. Completing the content or ending the session closes it.
     */
    static final class SessionTracker implements MediaTracker {
        private boolean sessionOpen;
        private boolean playing;
        private Map<String, Object> mediaInfo;
        private Map<String, String> contextData;
        private Map<String, Object> currentAd;
        private final Set<Object> activeStates = new HashSet<>();

        @Override
        public void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData) {
            if (sessionOpen || mediaInfo == null) return;
            sessionOpen = true;
            playing = false;
            this.mediaInfo = new HashMap<>(mediaInfo);
            this.contextData = contextData == null ? new HashMap<>() : new HashMap<>(contextData);
            currentAd = null;
            activeStates.clear();
        }

        @Override
        public void trackPlay() {
            if (sessionOpen) playing = true;
        }

        @Override
        public void trackComplete() {
            close();
        }

        @Override
        public void trackSessionEnd() {
            close();
        }

        @Override
        public void trackEvent(Event event, Map<String, Object> info, Map<String, String> data) {
            if (!sessionOpen || event == null) return;
            switch (event) {
                case AdStart:
                    currentAd = info == null ? null : new HashMap<>(info);
                    if (data != null) contextData.putAll(data);
                    break;
                case StateStart:
                    if (info != null) activeStates.add(info.get("state.name"));
                    break;
                case StateEnd:
                    if (info != null) activeStates.remove(info.get("state.name"));
                    break;
            }
        }

        private void close() {
            sessionOpen = false;
            playing = false;
            currentAd = null;
            activeStates.clear();
        }
    }
}
