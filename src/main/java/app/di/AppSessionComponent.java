package app.di;

import app.cast.CastController;
import app.cast.CastHandler;
import app.cast.CastManager;
import app.cast.CustomMediaPlayer;
import app.cast.EngineHolder;
import app.cast.NetworkConnectivity;
import app.config3.CastSettings;
import cast.CastViewInflater;
import settingsmodel.ChangeRegionConfigurationRepository;
import settingsmodel.UserOnboardingRepository;

/**
 * The cast session's accessors: the cast state (one NetworkConnectivity, whichever name a module
 * asks for it by), the cast settings and the cast-side player services.
 */
public interface AppSessionComponent {
    CastSettings castApi();

    CastController castController();

    default CastController getCastController() {
        return castController();
    }

    /**
     * Receives every session event of the shared cast context.
     */
    CastHandler castHandler();

    CastManager castManager();

    NetworkConnectivity getCastSession();

    /**
     * The cast state as a source of the remote playback state; the same object as getCastSession.
     */
    default NetworkConnectivity getCastSessionState() {
        return getCastSession();
    }

    default NetworkConnectivity getNetworkConnectivity() {
        return getCastSession();
    }

    default NetworkConnectivity castStateRepository() {
        return getCastSession();
    }

    default NetworkConnectivity imaHandlerFactory() {
        return getCastSession();
    }

    CastViewInflater castViewInflater();

    ChangeRegionConfigurationRepository changeRegionConfigurationRepository();

    UserOnboardingRepository userOnboardingRepository();

    CustomMediaPlayer customMediaPlayer();

    EngineHolder engineHolder();

    /**
     * Whether casting is turned on for this session.
     */
    boolean getEnabled();

    interface AppSessionComponentBuilder {
        /**
         * Whether casting is on by default for this build: the default of the stored cast setting.
         * Returns the builder, so the flag can be set in a chain before build().
         */
        AppSessionComponentBuilder castEnabled(boolean castEnabled);

        AppSessionComponent build();
    }
}
