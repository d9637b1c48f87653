/*
 * Abstract Identifiable with no members; subclasses must supply the id.
 */
package app.content;

public abstract class AbstractEntity implements Identifiable {
}
