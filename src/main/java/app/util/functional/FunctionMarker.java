/*
 * Empty marker interface with no methods for implementers to provide.
 */
package app.util.functional;

public interface FunctionMarker {
}
