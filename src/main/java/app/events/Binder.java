/*
 * Declares one binding step that pairs a Class with a title command and returns a Binder, so calls
 * can be chained.
 */
package app.events;

import app.commands.title;

public interface Binder {
    public Binder bind(Class type, title command);
}
