/*
 * Supplies the FeedScreenFactory from NavigationProvidersModule, which returns a new
 * FeedFragmentFactory on each call; a null result throws.
 */
package app.di;

import app.navigation.FeedScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeedScreenFactoryModule implements Factory {
    public static FeedScreenFactory provideFeedScreenFactory(NavigationProvidersModule navigationProvidersModule) {
        return (FeedScreenFactory) Preconditions.checkNotNullFromProvides(navigationProvidersModule.provideFeedScreenFactory());
    }
}
