package app.cast;

/**
 * The cast side of the entity screens and the extended player's results.
 */
public interface CastManager {
}
