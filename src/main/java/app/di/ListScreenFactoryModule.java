package app.di;

import app.navigation.ListScreenFactory;

public abstract class ListScreenFactoryModule implements na0.d {
    /**
     * Each call returns a new ListFragmentFactory from NavigationProvidersModule.
     */
    public static ListScreenFactory provideListScreenFactory(NavigationProvidersModule navigationProvidersModule) {
        return (ListScreenFactory) na0.f.e(navigationProvidersModule.provideListScreenFactory());
    }
}
