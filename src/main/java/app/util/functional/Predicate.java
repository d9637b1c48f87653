/*
 * Untyped boolean test that takes a single Object argument.
 */
package app.util.functional;

public interface Predicate {
    boolean test(Object t);

}
