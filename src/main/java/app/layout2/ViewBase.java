/*
 * Declares an empty abstract base class with no fields or methods to inherit.
 */
package app.layout2;

public abstract class ViewBase {
}
