/*
 * Declares no methods; it only names a type.
 */
package app.binding;

public interface ServiceHook {

}
