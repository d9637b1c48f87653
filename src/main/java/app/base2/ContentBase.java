/*
 * Abstract subclass of AbstractBase that adds no members and cannot be instantiated directly.
 */
package app.base2;

import app.content.AbstractBase;

public abstract class ContentBase extends AbstractBase {}
