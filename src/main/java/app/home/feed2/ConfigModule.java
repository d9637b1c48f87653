package app.home.feed2;

import app.feed2.PrinoTiaConfiguration;

import na0.d;
import na0.f;

import scroll.ScrollListener;

/**
 * Stateless holder of the provider method for PrinoTiaConfiguration.
 */
public abstract class ConfigModule implements d {

    /**
     * The scroll listener and flag are passed to the component unchanged and in this order.
     */
    public static PrinoTiaConfiguration provideConfig(HomeFeedDependenciesModule component, 
            ScrollListener scrollListener, boolean backgroundExecutor) {
        PrinoTiaConfiguration config = component.createFeedConfiguration(scrollListener, 
                backgroundExecutor);
        return (PrinoTiaConfiguration) f.e(config);
    }
}
