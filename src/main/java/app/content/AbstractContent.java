/*
 * Abstract class that leaves Identifiable's id property to its subclasses.
 */
package app.content;

public abstract class AbstractContent implements Identifiable {

}
