/*
 * Supplies a DetailScreenFactory from NavigationProvidersModule.provideHandler, which creates a
 * new DetailFragmentFactory on each call; a null result throws.
 */
package app.di;

import app.navigation.DetailScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DetailScreenFactoryModule implements Factory {
    public static DetailScreenFactory provideDetailScreenFactory(NavigationProvidersModule navigationProvidersModule) {
        return (DetailScreenFactory) Preconditions.checkNotNullFromProvides(navigationProvidersModule.provideHandler());
    }
}
