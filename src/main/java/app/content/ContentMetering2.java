/*
 * Immutable value pair of a remaining count and a meter flag, with equality and hashing over both
 * fields.
 */
package app.content;

public final class ContentMetering2  {
    public final int remaining;
    public final boolean shouldMeter;

    public ContentMetering2(int remaining, boolean shouldMeter) {
        this.remaining = remaining;
        this.shouldMeter = shouldMeter;
    }

    public final int getRemaining() {
        return remaining;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ContentMetering2)) {
            return false;
        } else {
            ContentMetering2 other = (ContentMetering2)obj;
            if (remaining != other.remaining) {
                return false;
            } else {
                // Equal only when remaining and shouldMeter both match, which keeps equals
                // consistent with hashCode.
                return shouldMeter != other.shouldMeter ? false : true;
            }
        }
    }


    @Override
    public int hashCode() {
        // Example: remaining 3 and shouldMeter true give 3*31 + 1231 = 1324, since
        // Boolean.hashCode(true) is 1231 and false is 1237.
        return Integer.hashCode(remaining)*31 + Boolean.hashCode(shouldMeter);
    }


    @Override
    public String toString() {
        return "ContentMetering(remaining=" + remaining + ", shouldMeter=" + shouldMeter + ")";
    }
}
