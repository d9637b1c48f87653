// Stand-in for the Adobe Media (Media Analytics) SDK's tracker interface, which no registry serves: only the calls the app makes.
package com.adobe.marketing.mobile;

import java.util.Map;

/** One media tracker: a player's tracking session, its playback, states and ads. */
public interface MediaTracker {
    void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData);

    void trackPlay();

    void trackComplete();

    void trackSessionEnd();

    void trackEvent(Media.Event event, Map<String, Object> info, Map<String, String> data);
}
