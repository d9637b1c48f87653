package app.ui.common;

/**
 * Static range checks only. No instance state is used.
 */
public abstract class CodeRanges {
    // True for values in [345, 361) or up to 15.
    public static final boolean isGroupOne(int num) {
        return 345 <= num && num < 361 || num <= 15;
    }

    // True for values in [75, 106).
    public static final boolean isGroupTwo(int num) {
        return 75 <= num && num < 106;
    }

    /**
     * The second argument must match the group: 100 with 2 is true, 100 with 1 is false. Any value
     * other than 1 or 2 is always false.
     */
    public static final boolean isValidCombination(int num, int i) {
        if (isGroupOne(num) && i == 1) {
            return true;
        }
        if (isGroupTwo(num) && i == 2) {
            return true;
        }
        return false;
    }
}
