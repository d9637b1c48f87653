package app.api;

import io.reactivex.Single;

/**
 * The stored settings' endpoints: reading and deleting preferences, saving progress.
 */
public interface SettingsApi {
    Single<String> fetchPreferences();

    Single<String> deletePreference(String id);

    Single<String> saveProgress();
}
