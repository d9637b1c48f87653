package app.di;

import app.cast.session.CastErrorHandler;
import app.castsource.CastSource;
import app.config3.CastSettings;
import app.network.NetworkConnectivity;

public interface CastComponent {
    CastErrorHandler castErrorHandler();

    CastSource castSource();

    CastSettings castSettings();

    NetworkConnectivity networkConnectivity();

    CastSource secondaryCastSource();

    boolean castEnabled();

    interface Builder {
        /**
         * Returns the builder, so the flag can be set in a chain before build().
         */
        Builder castEnabled(boolean castEnabled);

        CastComponent build();
    }
}
