package app.di;

import app.navigation.DetailScreenFactory;

public abstract class DetailScreenFactoryModule implements na0.d {
    /**
     * Relies on NavigationProvidersModule.provideHandler, which returns a new
     * DetailFragmentFactory.
     */
    public static DetailScreenFactory provideDetailScreenFactory(NavigationProvidersModule navigationProvidersModule) {
        return (DetailScreenFactory) na0.f.e(navigationProvidersModule.provideHandler());
    }
}
