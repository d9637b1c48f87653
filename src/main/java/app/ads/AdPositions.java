/*
 * Classifies an ad slot as preroll, midroll or postroll from its indices and positions.
 */
package app.ads;

public abstract class AdPositions {
    public static final String resolvePosition(int $this$resolvePosition, int adIndex, int adPosition, int adCount, int contentPosition) {
        if ($this$resolvePosition != 0 || adIndex != 0) {
            // Postroll needs the last slot (adCount 3, receiver 2) and adPosition equal to
            // contentPosition.
            return ($this$resolvePosition == adCount - 1 && adPosition == contentPosition) ? "postroll" : "midroll";
        }
        return "preroll";
    }
}
