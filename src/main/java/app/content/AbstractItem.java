/*
 * Abstract class with no members that leaves id to subclasses.
 */
package app.content;

public abstract class AbstractItem implements Identifiable {}
