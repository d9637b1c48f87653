/*
 * Adds a setter to the read-only delegate contract and re-declares getValue unchanged.
 */
package app.delegates;

public interface ReadWriteDelegate extends ReadOnlyDelegate {
    @Override
    Object getValue(Object instance, kotlin.reflect.KProperty property);

    void setValue(Object instance, kotlin.reflect.KProperty property, Object utolsoValue);
}
