package app.events;

/**
 * Callback interface with one method, which receives a Binder as its owner argument.
 */
public interface Observer {
    void onChange(Binder owner);
}
