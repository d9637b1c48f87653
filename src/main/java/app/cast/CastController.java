package app.cast;

/**
 * The controller of the cast session that the home layout and the cast card lists are handed.
 */
public interface CastController {
}
