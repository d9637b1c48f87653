package app.base2;

/**
 * Declares nothing of its own; all members come from AbstractBase.
 */
public abstract class ContentBase extends AbstractBase {}
