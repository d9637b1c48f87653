package app.di.factory2;

import app.feed2.PrinoTiaConfiguration;
import scroll.ScrollListener;

public final class AppBarConfigModule {

    /**
     * Builds a fresh configuration on every call, with the app bar gone; only the scroll listener
     * varies.
     */
    public final PrinoTiaConfiguration provideAppBarConfig(ScrollListener scrollListener) {
        // The app bar is gone, the item animator off and playback personalization on; the later
        // arguments keep their defaults.
        return new PrinoTiaConfiguration(PrinoTiaConfiguration.ContentWidth.NoOverrides.INSTANCE,
                PrinoTiaConfiguration.AppBarState.APPBAR_GONE,
                PrinoTiaConfiguration.ComponentContainerState.MATCH_HEIGHT, false, scrollListener, true, true);
    }
}
