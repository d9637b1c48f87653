/*
 * Abstract Identifiable base with no members; concrete subclasses supply id.
 */
package app.content;

public abstract class AbstractIdentified implements Identifiable {

}
