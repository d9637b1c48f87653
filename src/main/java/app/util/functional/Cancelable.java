/*
 * Something that can be cancelled through a single no-argument call.
 */
package app.util.functional;

public interface Cancelable {
    void cancel();

}
