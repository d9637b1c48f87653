/*
 * Callback with no arguments and no result, invoked through run().
 */
package app.util.functional;

public interface Action2 {
    void run();

}
