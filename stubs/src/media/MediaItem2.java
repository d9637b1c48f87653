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

    public MediaItem2(String id, String title, String subtitle, banner type, PlaybackInfo playbackInfo, Map<String, String> metadata) {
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
