/*
 * Immutable holder of four booleans compared by value. The fields are set once in the constructor
 * and can be read through the getters or directly, since they are public.
 */
package app.feature.flags;

/**
 * A data class that bundles feature flags related to video playback and engine choice.
 */
public final class VideoFeatureFlags {
    public final boolean videoPlaylist;
    public final boolean playerReuse;
    public final boolean unifiedMviForVideoPlayback;
    public final boolean useDmpExoPlayer;

    /**
     * Takes four boolean parameters in field order, so the compiler cannot detect two of them
     * being swapped.
     */
    public VideoFeatureFlags(
        boolean videoPlaylist,
        boolean playerReuse,
        boolean unifiedMviForVideoPlayback,
        boolean useDmpExoPlayer
    ) {
        this.videoPlaylist = videoPlaylist;
        this.playerReuse = playerReuse;
        this.unifiedMviForVideoPlayback = unifiedMviForVideoPlayback;
        this.useDmpExoPlayer = useDmpExoPlayer;
    }

    public final boolean getPlayerReuse() {
        return playerReuse;
    }

    public final boolean getUnifiedMviForVideoPlayback() {
        return unifiedMviForVideoPlayback;
    }

    public final boolean getUseDmpExoPlayer() {
        return useDmpExoPlayer;
    }

    public final boolean getVideoPlaylist() {
        return videoPlaylist;
    }

    /**
     * Returns true for the same object, and false for null or another type. Otherwise all four
     * flags must match, checked in field order.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoFeatureFlags)) {
            return false;
        }
        VideoFeatureFlags other = (VideoFeatureFlags) o;
        if (this.videoPlaylist != other.videoPlaylist) {
            return false;
        }
        if (this.playerReuse != other.playerReuse) {
            return false;
        }
        if (this.unifiedMviForVideoPlayback != other.unifiedMviForVideoPlayback) {
            return false;
        }
        return this.useDmpExoPlayer == other.useDmpExoPlayer;
    }

    /**
     * A 31-multiplier hash in field order. With all four flags false it runs 1237, 39584, 1228341,
     * 38079808, which stays within int range.
     */
    public int hashCode() {
        int result = Boolean.hashCode(this.videoPlaylist);
        result = result * 31 + Boolean.hashCode(this.playerReuse);
        result = result * 31 + Boolean.hashCode(this.unifiedMviForVideoPlayback);
        result = result * 31 + Boolean.hashCode(this.useDmpExoPlayer);
        return result;
    }

    public String toString() {
        // Renders each flag as name=value in field order, closed by ')'.
        return "VideoFeatureFlags(videoPlaylist=" + this.videoPlaylist
            + ", playerReuse=" + this.playerReuse
            + ", unifiedMviForVideoPlayback=" + this.unifiedMviForVideoPlayback
            + ", useDmpExoPlayer=" + this.useDmpExoPlayer + ')';
    }
}
