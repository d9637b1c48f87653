// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package media;

/** Whether a media item is on demand or live. */
public enum banner {
    VOD,
    LIVE
}
