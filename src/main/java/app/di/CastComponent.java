package app.di;

import app.cast.CastHandler;
import app.cast.session.CastErrorHandler;
import app.castsource.CastSource;
import app.config3.CastSettings;
import app.cast.NetworkConnectivity;

/**
 * The cast component is the app's cast session component: its error handler handles the cast
 * context's session events, and its settings, state and flag answer under the names the modules use.
 */
public interface CastComponent extends AppSessionComponent {
    CastErrorHandler castErrorHandler();

    CastSource castSource();

    CastSettings castSettings();

    NetworkConnectivity networkConnectivity();

    CastSource secondaryCastSource();

    boolean castEnabled();

    @Override
    default CastHandler castHandler() {
        return castErrorHandler();
    }

    @Override
    default CastSettings castApi() {
        return castSettings();
    }

    @Override
    default NetworkConnectivity getCastSession() {
        return networkConnectivity();
    }

    @Override
    default boolean getEnabled() {
        return castEnabled();
    }

    interface Builder extends AppSessionComponent.AppSessionComponentBuilder {
        /**
         * Returns the builder, so the flag can be set in a chain before build().
         */
        Builder castEnabled(boolean castEnabled);

        @Override
        CastComponent build();
    }
}
