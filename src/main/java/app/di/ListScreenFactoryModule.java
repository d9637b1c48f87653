/*
 * Supplies the ListScreenFactory from NavigationProvidersModule, which returns a new
 * ListFragmentFactory on each call; a null result throws.
 */
package app.di;

import app.navigation.ListScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListScreenFactoryModule implements Factory {
    public static ListScreenFactory provideListScreenFactory(NavigationProvidersModule navigationProvidersModule) {
        return (ListScreenFactory) Preconditions.checkNotNullFromProvides(navigationProvidersModule.provideListScreenFactory());
    }
}
