package app.core2;

/**
 * Subclasses get the superclass defaults only through this no-argument constructor.
 */
public abstract class BaseViewModel extends PinwheelDelegate {

    public BaseViewModel() {
        // The superclass's constructor with its default arguments (no parent)
        super();
    }
}
