/*
 * Boolean test over two typed arguments, returning true or false.
 */
package app.util.functional;

public interface BiPredicate2<T, U> {
    boolean test(T t, U t2);

}
