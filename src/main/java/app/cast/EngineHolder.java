package app.cast;

/**
 * Holds the video engine that the article screens play through.
 */
public interface EngineHolder {
}
