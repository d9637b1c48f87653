// Stand-in for the mParticle media SDK's media event (com.mparticle:android-media, which no registry serves): only what the app uses.
package com.mparticle.media.events;

import com.mparticle.BaseEvent;
import java.util.Map;

/**
 * One event of a media session (session start, play, pause, ad start, state changes ...), as the
 * SDK hands it to its kits: its name, the session it belongs to, the content, the ad and the
 * quality values it carries, the caller's options and, for an "Error" event, the error. Kits may rewrite
 * its attributes.
 */
public class MediaEvent extends BaseEvent {
    private static final MessageType MEDIA = () -> "media";

    private final String eventName;
    private final String sessionId;
    private final MediaContent mediaContent;
    private final MediaAd mediaAd;
    private final MediaQoS qos;
    private final Options options;
    private final MediaError error;

    public MediaEvent(String eventName, String sessionId, MediaContent mediaContent, MediaAd mediaAd, MediaQoS qos,
            Options options, MediaError error) {
        super(MEDIA);
        this.eventName = eventName;
        this.sessionId = sessionId;
        this.mediaContent = mediaContent;
        this.mediaAd = mediaAd;
        this.qos = qos;
        this.options = options;
        this.error = error;
    }

    public String getEventName() { return eventName; }

    public String getSessionId() { return sessionId; }

    public MediaContent getMediaContent() { return mediaContent; }

    public MediaAd getMediaAd() { return mediaAd; }

    public MediaQoS getQos() { return qos; }

    public Options getOptions() { return options; }
    public MediaError getError() { return error; }

    @Override
    public void setCustomAttributes(Map<String, String> customAttributes) {
        super.setCustomAttributes(customAttributes);
    }
}
