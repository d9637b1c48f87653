/*
 * Function of five typed arguments that returns a typed result.
 */
package app.util.functional;

public interface QuintFunction<T1, T2, T3, T4, T5, R> {
    R apply(T1 a1, T2 a2, T3 a3, T4 a4, T5 a5);

}
