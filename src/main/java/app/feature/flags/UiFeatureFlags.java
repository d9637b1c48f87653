/*
 * Immutable value object of ten booleans with field-by-field equals, hashCode and toString. Its
 * fields are the union of those in CoreUiAndAlertFlags, StickyVideoFlags and UnificationFlags, but
 * nothing here converts between them; instances are built directly through the ten-argument
 * constructor. The field declaration order governs equals, hashCode and toString alike.
 */
package app.feature.flags;

/**
 * A data class that groups user-interface-related feature flags into one value object.
 */
public final class UiFeatureFlags {
    /**
     * All fields are public and final and set only in the constructor, so instances cannot change
     * after creation, and equals and hashCode stay stable over an instance's life.
     */
    public final boolean immersiveStoryTelling;
    public final boolean nativeElectionWidgets;
    public final boolean aldeRaDialog;
    public final boolean aldeRaLocationDialog;
    public final boolean inlineAmbient;
    /**
     * selriTiaStickyVideo and watchStickyVideo sit between inlineAmbient and
     * typeRampAndColorUpdates, whereas in CoreUiAndAlertFlags those two neighbours are adjacent.
     */
    public final boolean selriTiaStickyVideo;
    public final boolean watchStickyVideo;
    public final boolean typeRampAndColorUpdates;
    /**
     * homeScreenUnification and watchScreenUnification come last, in the same order as
     * UnificationFlags' own fields.
     */
    public final boolean homeScreenUnification;
    public final boolean watchScreenUnification;

    /**
     * Ten boolean parameters, so the compiler cannot catch a swap. The order is
     * immersiveStoryTelling, nativeElectionWidgets, aldeRaDialog, aldeRaLocationDialog,
     * inlineAmbient, selriTiaStickyVideo, watchStickyVideo, typeRampAndColorUpdates,
     * homeScreenUnification, watchScreenUnification, which is not the order CoreUiAndAlertFlags
     * uses.
     */
    public UiFeatureFlags(
        boolean immersiveStoryTelling,
        boolean nativeElectionWidgets,
        boolean aldeRaDialog,
        boolean aldeRaLocationDialog,
        boolean inlineAmbient,
        boolean selriTiaStickyVideo,
        boolean watchStickyVideo,
        boolean typeRampAndColorUpdates,
        boolean homeScreenUnification,
        boolean watchScreenUnification
    ) {
        // Each parameter is copied to the field of the same name, with no checks or defaults.
        this.immersiveStoryTelling = immersiveStoryTelling;
        this.nativeElectionWidgets = nativeElectionWidgets;
        this.aldeRaDialog = aldeRaDialog;
        this.aldeRaLocationDialog = aldeRaLocationDialog;
        this.inlineAmbient = inlineAmbient;
        this.selriTiaStickyVideo = selriTiaStickyVideo;
        this.watchStickyVideo = watchStickyVideo;
        this.typeRampAndColorUpdates = typeRampAndColorUpdates;
        this.homeScreenUnification = homeScreenUnification;
        this.watchScreenUnification = watchScreenUnification;
    }

    /**
     * The getters return the fields as they are. They are final, as is the class, so no override
     * can change what they report.
     */
    public final boolean getAldeRaDialog() {
        return aldeRaDialog;
    }

    public final boolean getAldeRaLocationDialog() {
        return aldeRaLocationDialog;
    }

    public final boolean getHomeScreenUnification() {
        return homeScreenUnification;
    }

    public final boolean getImmersiveStoryTelling() {
        return immersiveStoryTelling;
    }

    public final boolean getInlineAmbient() {
        return inlineAmbient;
    }

    public final boolean getSelriTiaStickyVideo() {
        return selriTiaStickyVideo;
    }

    public final boolean getNativeElectionWidgets() {
        return nativeElectionWidgets;
    }

    public final boolean getTypeRampAndColorUpdates() {
        return typeRampAndColorUpdates;
    }

    public final boolean getWatchScreenUnification() {
        return watchScreenUnification;
    }

    public final boolean getWatchStickyVideo() {
        return watchStickyVideo;
    }

    /**
     * Returns true at once for the same object, and false for null or any other class. Fields are
     * then compared in declaration order, and the first mismatch returns false, so two instances
     * are equal only if all ten flags match.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UiFeatureFlags)) {
            return false;
        }
        UiFeatureFlags other = (UiFeatureFlags) o;
        if (this.immersiveStoryTelling != other.immersiveStoryTelling) {
            return false;
        }
        if (this.nativeElectionWidgets != other.nativeElectionWidgets) {
            return false;
        }
        if (this.aldeRaDialog != other.aldeRaDialog) {
            return false;
        }
        if (this.aldeRaLocationDialog != other.aldeRaLocationDialog) {
            return false;
        }
        if (this.inlineAmbient != other.inlineAmbient) {
            return false;
        }
        if (this.selriTiaStickyVideo != other.selriTiaStickyVideo) {
            return false;
        }
        if (this.watchStickyVideo != other.watchStickyVideo) {
            return false;
        }
        if (this.typeRampAndColorUpdates != other.typeRampAndColorUpdates) {
            return false;
        }
        if (this.homeScreenUnification != other.homeScreenUnification) {
            return false;
        }
        return this.watchScreenUnification == other.watchScreenUnification;
    }

    /**
     * Runs ten rounds of result * 31 + Boolean.hashCode(field), where true contributes 1231 and
     * false 1237. After two fields, (true, false) gives 1231 * 31 + 1237 = 39398. The product
     * overflows int well before the last field and wraps silently, as Java defines, so equal
     * instances still get equal hashes. Reordering fields changes every hash value.
     */
    public int hashCode() {
        int result = Boolean.hashCode(this.immersiveStoryTelling);
        result = result * 31 + Boolean.hashCode(this.nativeElectionWidgets);
        result = result * 31 + Boolean.hashCode(this.aldeRaDialog);
        result = result * 31 + Boolean.hashCode(this.aldeRaLocationDialog);
        result = result * 31 + Boolean.hashCode(this.inlineAmbient);
        result = result * 31 + Boolean.hashCode(this.selriTiaStickyVideo);
        result = result * 31 + Boolean.hashCode(this.watchStickyVideo);
        result = result * 31 + Boolean.hashCode(this.typeRampAndColorUpdates);
        result = result * 31 + Boolean.hashCode(this.homeScreenUnification);
        result = result * 31 + Boolean.hashCode(this.watchScreenUnification);
        return result;
    }

    public String toString() {
        // Lists all ten flags in declaration order, ending for instance with ",
        // watchScreenUnification=false)". The final ')' is a char appended as text.
        return "UiFeatureFlags(immersiveStoryTelling="
            + this.immersiveStoryTelling
            + ", nativeElectionWidgets="
            + this.nativeElectionWidgets
            + ", aldeRaDialog="
            + this.aldeRaDialog
            + ", aldeRaLocationDialog="
            + this.aldeRaLocationDialog
            + ", inlineAmbient="
            + this.inlineAmbient
            + ", selriTiaStickyVideo="
            + this.selriTiaStickyVideo
            + ", watchStickyVideo="
            + this.watchStickyVideo
            + ", typeRampAndColorUpdates="
            + this.typeRampAndColorUpdates
            + ", homeScreenUnification="
            + this.homeScreenUnification
            + ", watchScreenUnification="
            + this.watchScreenUnification
            + ')';
    }
}
