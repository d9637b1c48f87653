/*
 * Callback that takes two typed arguments and returns nothing.
 */
package app.util.functional;

public interface BiConsumer2<T, U> {
    void accept(T a1, U a2);

}
