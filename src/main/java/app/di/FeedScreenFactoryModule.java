package app.di;

import app.navigation.FeedScreenFactory;

public abstract class FeedScreenFactoryModule implements na0.d {
    /**
     * Each call returns a new FeedFragmentFactory from NavigationProvidersModule.
     */
    public static FeedScreenFactory provideFeedScreenFactory(NavigationProvidersModule navigationProvidersModule) {
        return (FeedScreenFactory) na0.f.e(navigationProvidersModule.provideFeedScreenFactory());
    }
}
