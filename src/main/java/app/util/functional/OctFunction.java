/*
 * Declares no methods; it can be used only as a type.
 */
package app.util.functional;

public interface OctFunction {
}
