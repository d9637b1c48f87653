/*
 * Abstract base that forces every concrete subclass to supply its own hashCode.
 */
package app.model;

public abstract class KeyedEntity {
    @Override
    public abstract int hashCode();
}
