package app.delegates;

// Shared singleton instance.
public final class SharedDelegate {
    /**
     * Created eagerly when the class initializes; every reference to INSTANCE shares one object.
     */
    public static final SharedDelegate INSTANCE = new SharedDelegate();
}
