/*
 * Abstract class declaring Identifiable but adding nothing; subclasses provide id.
 */
package app.content;

public abstract class AbstractIdentifiable implements Identifiable {

}
