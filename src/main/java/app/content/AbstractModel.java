/*
 * Abstract Identifiable base with no members; subclasses implement the id.
 */
package app.content;

public abstract class AbstractModel implements Identifiable {
}
