/*
 * Immutable pair of booleans compared by value; both flags are also fields of UiFeatureFlags.
 */
package app.feature.flags;

/**
 * A data class that bundles the sticky video flags for live blogs and the watch screen.
 */
public final class StickyVideoFlags {
    public final boolean selriTiaStickyVideo;
    public final boolean watchStickyVideo;

    public StickyVideoFlags(boolean selriTiaStickyVideo, boolean watchStickyVideo) {
        this.selriTiaStickyVideo = selriTiaStickyVideo;
        this.watchStickyVideo = watchStickyVideo;
    }

    public final boolean getSelriTiaStickyVideo() {
        return selriTiaStickyVideo;
    }

    public final boolean getWatchStickyVideo() {
        return watchStickyVideo;
    }

    /**
     * null and other types fail the instanceof test and return false. The class is final, so no
     * subclass can break symmetry.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StickyVideoFlags)) {
            return false;
        }
        StickyVideoFlags other = (StickyVideoFlags) o;
        if (this.selriTiaStickyVideo != other.selriTiaStickyVideo) {
            return false;
        }
        return this.watchStickyVideo == other.watchStickyVideo;
    }

    /**
     * Boolean.hashCode yields 1231 for true and 1237 for false, so StickyVideoFlags(true, false)
     * gives 1231 * 31 + 1237 = 39398.
     */
    public int hashCode() {
        int result = Boolean.hashCode(this.selriTiaStickyVideo);
        result = result * 31 + Boolean.hashCode(this.watchStickyVideo);
        return result;
    }

    /**
     * Produces, for example, StickyVideoFlags(selriTiaStickyVideo=true, watchStickyVideo=false).
     */
    public String toString() {
        return "StickyVideoFlags(selriTiaStickyVideo="
            + this.selriTiaStickyVideo
            + ", watchStickyVideo="
            + this.watchStickyVideo
            + ')';
    }
}
