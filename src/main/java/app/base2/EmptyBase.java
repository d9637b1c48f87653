/*
 * Abstract class with no members; subclasses inherit only Object's behavior.
 */
package app.base2;

public abstract class EmptyBase {}
