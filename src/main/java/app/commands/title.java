package app.commands;

/**
 * A command that an {@link app.events.Binder} binds to an event type.
 */
public interface title {
}
