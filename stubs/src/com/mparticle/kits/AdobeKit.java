// Stand-in for the mParticle Adobe kit (com.mparticle:android-adobe-kit / android-adobemedia-kit, which no registry serves):
// only what the app's media kit uses. It keeps its settings, the opt-out and a media tracker per session; it sends nothing anywhere.
package com.mparticle.kits;

import android.content.Context;
import com.adobe.marketing.mobile.MediaTracker;
import com.mparticle.BaseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdobeKit extends KitIntegration {
    /** The open media trackers, by media session id. */
    protected final Map<String, MediaTracker> mediaTrackers = new HashMap<>();

    private final Map<String, String> kitSettings = new HashMap<>();
    private boolean optedOut;

    @Override
    public String getName() {
        return "Adobe";
    }

    @Override
    protected List<ReportingMessage> onKitCreate(Map<String, String> settings, Context context) {
        kitSettings.clear();
        if (settings != null) kitSettings.putAll(settings);
        return new ArrayList<>();
    }

    @Override
    public List<ReportingMessage> setOptOut(boolean optOutStatus) {
        optedOut = optOutStatus;
        return new ArrayList<>();
    }

    /** Takes one event from the SDK; reports it as forwarded unless the user opted out. */
    public List<ReportingMessage> logBaseEvent(BaseEvent event) {
        List<ReportingMessage> messages = new ArrayList<>();
        if (!optedOut && event != null && getConfiguration() != null) {
            messages.add(ReportingMessage.fromEvent(this, event));
        }
        return messages;
    }
}
