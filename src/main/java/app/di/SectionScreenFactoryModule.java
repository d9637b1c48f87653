/*
 * Supplies the SectionScreenFactory from NavigationProvidersModule, which returns a new
 * SectionFragmentFactory on each call; a null result throws.
 */
package app.di;

import app.navigation.SectionScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SectionScreenFactoryModule implements Factory {
    public static SectionScreenFactory provideSectionScreenFactory(NavigationProvidersModule navigationProvidersModule) {
        return (SectionScreenFactory) Preconditions.checkNotNullFromProvides(navigationProvidersModule.provideSectionScreenFactory());
    }
}
