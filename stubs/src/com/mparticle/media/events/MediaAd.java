// Stand-in for the mParticle media SDK's ad description (com.mparticle:android-media, which no registry serves): only what the app reads.
package com.mparticle.media.events;

/**
 * An ad played in a media session: its title, id, creative, position in its pod, length in milliseconds and
 * placement in the content ("preroll", "midroll", "postroll").
 */
public class MediaAd {
    private final String title;
    private final String id;
    private final String creative;
    private final Integer position;
    private final Long duration;
    private final String placement;

    public MediaAd(String title, String id, String creative, Integer position, Long duration, String placement) {
        this.title = title;
        this.id = id;
        this.creative = creative;
        this.position = position;
        this.duration = duration;
        this.placement = placement;
    }

    public String getTitle() { return title; }

    public String getId() { return id; }

    public String getCreative() { return creative; }

    public Integer getPosition() { return position; }

    public Long getDuration() { return duration; }
    public String getPlacement() { return placement; }
}
