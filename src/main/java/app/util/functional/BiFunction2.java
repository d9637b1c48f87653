/*
 * Function of two typed arguments that returns a typed result.
 */
package app.util.functional;

public interface BiFunction2<T, U, R> {
    R apply(T a1, U a2);

}
