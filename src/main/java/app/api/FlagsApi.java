package app.api;

/**
 * The endpoint repository as the configuration component's feature-flag (development features)
 * accessor hands it out; nothing reads members through it.
 */
public interface FlagsApi {
}
