// Stand-in for the mParticle media SDK's quality-of-service values (com.mparticle:android-media, which no registry serves): only what the app uses.
package com.mparticle.media.events;

/** A session's playback quality: the time playback took to start. */
public class MediaQoS {
    private Long startupTime;

    public MediaQoS(Long startupTime) {
        this.startupTime = startupTime;
    }

    public Long getStartupTime() { return startupTime; }

    public void setStartupTime(Long startupTime) { this.startupTime = startupTime; }
}
