/*
 * Abstract class with no members, usable only as a superclass.
 */
package app.content;

public abstract class AbstractBase {}
