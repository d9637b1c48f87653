// Stand-in for the mParticle media SDK's content description (com.mparticle:android-media, which no registry serves): only what the app reads.
package com.mparticle.media.events;

/** The media a session plays: its name, id, length in milliseconds, stream type and content type. */
public class MediaContent {
    private final String name;
    private final String contentId;
    private final Long duration;
    private final String streamType;
    private final String contentType;

    public MediaContent(String name, String contentId, Long duration, String streamType, String contentType) {
        this.name = name;
        this.contentId = contentId;
        this.duration = duration;
        this.streamType = streamType;
        this.contentType = contentType;
    }

    public String getName() { return name; }

    public String getContentId() { return contentId; }

    public Long getDuration() { return duration; }

    public String getStreamType() { return streamType; }

    public String getContentType() { return contentType; }
}
