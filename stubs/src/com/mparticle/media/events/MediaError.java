// Stand-in for the mParticle media SDK's error description (com.mparticle:android-media, which no registry serves): only what the app reads.
package com.mparticle.media.events;

import java.util.HashMap;
import java.util.Map;

/** An error that the player reported in a media session: its message and its attributes ("is_failure" ...). */
public class MediaError {
    private final String message;
    private final Map<String, Object> attributes;

    public MediaError(String message, Map<String, Object> attributes) {
        this.message = message;
        this.attributes = new HashMap<>(attributes);
    }

    public String getMessage() { return message; }
    public Map<String, Object> getAttributes() { return attributes; }
}
