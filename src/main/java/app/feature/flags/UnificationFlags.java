/*
 * Immutable pair of booleans with value-based equality; the same two flags close the field list of
 * UiFeatureFlags.
 */
package app.feature.flags;

/**
 * A data class that bundles the home and watch screen unification flags.
 */
public final class UnificationFlags {
    public final boolean homeScreenUnification;
    public final boolean watchScreenUnification;

    public UnificationFlags(boolean homeScreenUnification, boolean watchScreenUnification) {
        this.homeScreenUnification = homeScreenUnification;
        this.watchScreenUnification = watchScreenUnification;
    }

    public final boolean getHomeScreenUnification() {
        return homeScreenUnification;
    }

    public final boolean getWatchScreenUnification() {
        return watchScreenUnification;
    }

    /**
     * A null or foreign-typed argument returns false. Otherwise both flags must match, with home
     * checked first.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnificationFlags)) {
            return false;
        }
        UnificationFlags other = (UnificationFlags) o;
        if (this.homeScreenUnification != other.homeScreenUnification) {
            return false;
        }
        return this.watchScreenUnification == other.watchScreenUnification;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so UnificationFlags(false, true)
     * hashes to 1237 * 31 + 1231 = 39578 and (true, false) hashes to 39398. Swapped flags
     * therefore hash differently.
     */
    public int hashCode() {
        int result = Boolean.hashCode(this.homeScreenUnification);
        result = result * 31 + Boolean.hashCode(this.watchScreenUnification);
        return result;
    }

    public String toString() {
        // Produces, for example, UnificationFlags(homeScreenUnification=false,
        // watchScreenUnification=true).
        return "UnificationFlags(homeScreenUnification=" + this.homeScreenUnification
            + ", watchScreenUnification=" + this.watchScreenUnification + ')';
    }
}
