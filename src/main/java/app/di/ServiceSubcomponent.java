package app.di;

import app.streaming.MediaService;
import common.PreferenceStore;
import okhttp3.OkHttpClient;

/**
 * The service subcomponent. Its accessors are AppComponent2's: LocalServiceModule hands a
 * ComponentScope (a ServiceSubcomponent) on as the AppComponent2 that modules take.
 */
public interface ServiceSubcomponent extends AppComponent2 {

    // MediaPlayerModule builds the media player's FeatureModule from these two and keeps the
    // service's data store.

    /** The HTTP client that the media player's requests are configured with. */
    default OkHttpClient mediaConfiguration() {
        return okHttpClient();
    }

    /** The media service that resolves the streams the media player plays. */
    default MediaService mediaEvents() {
        return mediaService();
    }

    default PreferenceStore dataStore() {
        return preferenceStore();
    }
}
