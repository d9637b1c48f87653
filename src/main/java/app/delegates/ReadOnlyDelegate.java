package app.delegates;

/**
 * A delegate that resolves a value for the given owner and property.
 */
public interface ReadOnlyDelegate {
    /**
     * Returns an untyped Object, which callers cast to the type they expect.
     */
    Object getValue(Object instance, kotlin.reflect.KProperty property);
}
