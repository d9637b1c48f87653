package app.core2;

/**
 * Subclasses get the superclass defaults only through this no-argument constructor.
 */
public abstract class BaseViewModel extends PinwheelDelegate {

    public BaseViewModel() {
        // Superclass constructor that fills in its default arguments
        super(null, 1, null);
    }
}
