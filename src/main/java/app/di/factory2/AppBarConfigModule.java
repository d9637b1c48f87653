package app.di.factory2;

import app.feed2.PrinoTiaConfiguration;
import scroll.ScrollListener;

public final class AppBarConfigModule {

    /**
     * Builds a fresh configuration on every call, with the app bar gone; only the scroll listener
     * varies.
     */
    public final PrinoTiaConfiguration provideAppBarConfig(ScrollListener scrollListener) {
        // 16269 is the bit mask of constructor arguments left at their defaults
        return new PrinoTiaConfiguration(null, PrinoTiaConfiguration.AppBarState.APPBAR_GONE, null, false, scrollListener, true, true, false, false, false, false, false, null, false, 16269, null);
    }
}
