/*
 * Supplies a primitive boolean with no arguments, avoiding any boxing.
 */
package app.util.functional;

public interface BooleanSupplier {
    boolean getAsBoolean();

}
