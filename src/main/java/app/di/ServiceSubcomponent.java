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

    // The player module (DmpPlayerModule, PlayerServiceProvider) reads these under its own names.

    /** The user's identity states (the SWID that the ad requests and the players' tracking carry). */
    default app.identity.OneIdRepository identityState() {
        return oneIdRepository();
    }

    /** The consent that the players' ad requests are made with. */
    default app.privacy.PrivacyDataSource privacyManager() {
        return marketingPrivacyService();
    }

    /**
     * Where media resumes from the positions saved by the progress service; no progress service runs
     * (nothing is saved), so every media resumes from its start.
     */
    default resume.ResumePositionStore progressStore() {
        return id -> io.reactivex.Single.just(0);
    }

    /** The feature toggles (as the player module reads "useDmpExoImplementation"). */
    default featureconfig.NetworkBuilder.FeatureConfigurationCatalog provideJsonResourceLoader() {
        return featureConfigurationCatalog();
    }

    /** The debug environment settings (whose environment says whether the players run in production). */
    default app.config3.DebugEnvironmentSettings logger() {
        return debugEnvironmentSettings();
    }
}
