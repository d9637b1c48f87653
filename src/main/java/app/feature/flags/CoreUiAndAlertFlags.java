/*
 * Immutable holder for six booleans with value-based equals, hashCode and toString. The fields are
 * public and final and are set only by the constructor, so an instance never changes after
 * creation. The same six flags, in a different constructor order, also appear in UiFeatureFlags.
 */
package app.feature.flags;

/**
 * A data class that bundles UI, alert and experience related flags.
 */
public final class CoreUiAndAlertFlags {
    public final boolean immersiveStoryTelling;
    public final boolean nativeElectionWidgets;
    public final boolean inlineAmbient;
    public final boolean typeRampAndColorUpdates;
    public final boolean aldeRaDialog;
    public final boolean aldeRaLocationDialog;

    /**
     * Parameters map one to one onto the fields in declaration order. All six are booleans, so a
     * swapped argument still compiles.
     */
    public CoreUiAndAlertFlags(
        boolean immersiveStoryTelling,
        boolean nativeElectionWidgets,
        boolean inlineAmbient,
        boolean typeRampAndColorUpdates,
        boolean aldeRaDialog,
        boolean aldeRaLocationDialog
    ) {
        this.immersiveStoryTelling = immersiveStoryTelling;
        this.nativeElectionWidgets = nativeElectionWidgets;
        this.inlineAmbient = inlineAmbient;
        this.typeRampAndColorUpdates = typeRampAndColorUpdates;
        this.aldeRaDialog = aldeRaDialog;
        this.aldeRaLocationDialog = aldeRaLocationDialog;
    }

    public final boolean getAldeRaDialog() {
        return aldeRaDialog;
    }

    public final boolean getAldeRaLocationDialog() {
        return aldeRaLocationDialog;
    }

    public final boolean getImmersiveStoryTelling() {
        return immersiveStoryTelling;
    }

    public final boolean getInlineAmbient() {
        return inlineAmbient;
    }

    public final boolean getNativeElectionWidgets() {
        return nativeElectionWidgets;
    }

    public final boolean getTypeRampAndColorUpdates() {
        return typeRampAndColorUpdates;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof matches only this exact type. A null argument fails
        // instanceof and returns false.
        if (!(o instanceof CoreUiAndAlertFlags)) {
            return false;
        }
        CoreUiAndAlertFlags other = (CoreUiAndAlertFlags) o;
        // Fields are compared in declaration order, and the first difference ends the check.
        if (this.immersiveStoryTelling != other.immersiveStoryTelling) {
            return false;
        }
        if (this.nativeElectionWidgets != other.nativeElectionWidgets) {
            return false;
        }
        if (this.inlineAmbient != other.inlineAmbient) {
            return false;
        }
        if (this.typeRampAndColorUpdates != other.typeRampAndColorUpdates) {
            return false;
        }
        if (this.aldeRaDialog != other.aldeRaDialog) {
            return false;
        }
        return this.aldeRaLocationDialog == other.aldeRaLocationDialog;
    }

    /**
     * A 31-multiplier hash over the fields in declaration order, where Boolean.hashCode gives 1231
     * for true and 1237 for false. For all-false flags the first five steps reach 1180475285, and
     * the sixth multiply overflows and wraps to -2059970592. Wraparound keeps the result
     * deterministic, so equal instances still hash alike.
     */
    public int hashCode() {
        int result = Boolean.hashCode(this.immersiveStoryTelling);
        result = result * 31 + Boolean.hashCode(this.nativeElectionWidgets);
        result = result * 31 + Boolean.hashCode(this.inlineAmbient);
        result = result * 31 + Boolean.hashCode(this.typeRampAndColorUpdates);
        result = result * 31 + Boolean.hashCode(this.aldeRaDialog);
        result = result * 31 + Boolean.hashCode(this.aldeRaLocationDialog);
        return result;
    }

    public String toString() {
        // The trailing ')' is a char, and it is appended as text because the left operand is
        // already a String.
        return "CoreUiAndAlertFlags(immersiveStoryTelling="
            + this.immersiveStoryTelling
            + ", nativeElectionWidgets="
            + this.nativeElectionWidgets
            + ", inlineAmbient="
            + this.inlineAmbient
            + ", typeRampAndColorUpdates="
            + this.typeRampAndColorUpdates
            + ", aldeRaDialog="
            + this.aldeRaDialog
            + ", aldeRaLocationDialog="
            + this.aldeRaLocationDialog
            + ')';
    }
}
