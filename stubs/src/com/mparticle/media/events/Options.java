// Stand-in for the mParticle media SDK's event options (com.mparticle:android-media, which no registry serves): only what the app reads.
package com.mparticle.media.events;

import java.util.HashMap;
import java.util.Map;

/** The caller's extra values for one media event (replay, inline, picture-in-picture ...). */
public class Options {
    private final Map<String, String> customAttributes;

    public Options(Map<String, String> customAttributes) {
        this.customAttributes = new HashMap<>(customAttributes);
    }

    public Map<String, String> getCustomAttributes() { return customAttributes; }
}
