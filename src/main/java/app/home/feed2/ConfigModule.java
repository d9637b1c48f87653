/*
 * Builds a PrinoTiaConfiguration by handing a ScrollListener and a boolean flag, unchanged and in
 * that order, to the component's createFeedConfiguration. A null result is turned into a
 * NullPointerException by checkNotNullFromProvides. Nothing is kept between calls.
 */
package app.home.feed2;

import app.feed2.PrinoTiaConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import scroll.ScrollListener;

/**
 * Stateless holder of the provider method for PrinoTiaConfiguration.
 */
public abstract class ConfigModule implements Factory {

    public static PrinoTiaConfiguration provideConfig(HomeFeedDependenciesModule component, 
            ScrollListener scrollListener, boolean backgroundExecutor) {
        PrinoTiaConfiguration config = component.createFeedConfiguration(scrollListener, 
                backgroundExecutor);
        return (PrinoTiaConfiguration) Preconditions.checkNotNullFromProvides(config);
    }
}
