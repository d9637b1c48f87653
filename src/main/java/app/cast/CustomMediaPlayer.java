package app.cast;

/**
 * The wrapper of the media player that the extended player is handed.
 */
public interface CustomMediaPlayer {
}
