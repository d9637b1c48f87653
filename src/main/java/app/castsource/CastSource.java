package app.castsource;

/**
 * A source of content for the cast session.
 */
public interface CastSource {
}
