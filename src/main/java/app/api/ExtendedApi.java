/*
 * Inherits the audio and video fetches of MediaApi2 and declares nothing further.
 */
package app.api;

public interface ExtendedApi extends MediaApi2 {
}
