// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package media;

import java.util.Collections;
import java.util.Map;

/**
 * One media item as the player SDK resolves it for an id: its title, whether it is live, how it
 * plays (its playback info: the kind of session and where its stream is) and its metadata. It is
 * the item the ad request is made for (app.metadata2.MediaItem2).
 */
public final class MediaItem2 implements MediaItem, app.metadata2.MediaItem2 {
    private final String id;
    private final String title;
    private final String subtitle;
    private final banner type;
    private final PlaybackInfo playbackInfo;
    private final Map<String, String> metadata;
    private final app.media.MediaType mediaType;

    public MediaItem2(String id, String title, String subtitle, banner type, PlaybackInfo playbackInfo, Map<String, String> metadata) {
        this(id, title, subtitle, type, playbackInfo, metadata, app.media.MediaType.VIDEO);
    }

    public MediaItem2(String id, String title, String subtitle, banner type, PlaybackInfo playbackInfo, Map<String, String> metadata, app.media.MediaType mediaType) {
        this.mediaType = mediaType;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.playbackInfo = playbackInfo;
        this.metadata = metadata == null ? Collections.emptyMap() : metadata;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getSubtitle() { return subtitle; }

    /** Live or on demand. */
    public banner type() { return type; }

    public PlaybackInfo playbackInfo() { return playbackInfo; }

    /** Heard (an episode: what the media service gave for a podcast) or watched. */
    public app.media.MediaType mediaType() { return mediaType; }

    /** Live or on demand (what a cast receiver streams it as). */
    public banner getMediaType() { return type; }

    /** A live item plays as a channel's linear stream (linear controls only), any other on demand. */
    public PlaybackType getPlaybackType() { return type == banner.LIVE ? PlaybackType.Linear : PlaybackType.OnDemand; }

    /** The item's details: the content type it is tracked under. */
    public MediaDetails getDetails() { return new MediaDetails(type); }

    /** The item's images by provider (a receiver shows the "cast" provider's); the media service's items carry none. */
    public java.util.List<ImageProvider> getProviders() { return Collections.emptyList(); }

    public Map<String, String> getMetadata() { return metadata; }

    /** What the item's ads and tracking are set up from: its playback info. */
    public PlaybackInfo getMedia() { return playbackInfo; }

    @Override public app.metadata2.MediaItem2.AdInfo getAdInfo() { return null; }

    @Override public app.metadata2.MediaItem2.Metadata metadata() { return () -> app.metadata2.Type.VIDEO; }

    @Override public app.metadata2.MediaItem2.Authorization authorization() { return null; }

    @Override public app.metadata2.StreamType streamType() {
        return type == banner.LIVE ? app.metadata2.StreamType.LIVE : app.metadata2.StreamType.VOD;
    }
}
