/*
 * Function of three typed arguments that returns a typed result.
 */
package app.util.functional;

public interface TriFunction<T1, T2, T3, R> {
    R apply(T1 a1, T2 a2, T3 a3);

}
