package app.di;

import app.navigation.SectionScreenFactory;

public abstract class SectionScreenFactoryModule implements na0.d {
    /**
     * Each call returns a new SectionFragmentFactory from NavigationProvidersModule.
     */
    public static SectionScreenFactory provideSectionScreenFactory(NavigationProvidersModule navigationProvidersModule) {
        return (SectionScreenFactory) na0.f.e(navigationProvidersModule.provideSectionScreenFactory());
    }
}
