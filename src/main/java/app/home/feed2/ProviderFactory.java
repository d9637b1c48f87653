package app.home.feed2;

import app.content.DefaultFeatureContext;

import na0.d;
import na0.f;

/**
 * Provider for DefaultFeatureContext. It has no inputs apart from the component.
 */
public final class ProviderFactory implements d {

    public final HomeFeedDependenciesModule component;

    public ProviderFactory(HomeFeedDependenciesModule component) {
        this.component = component;
    }

    public static ProviderFactory create(HomeFeedDependenciesModule component) {
        return new ProviderFactory(component);
    }

    /**
     * Calls buildHomeVideoConfig on the component every time. Nothing is cached here.
     */
    public static DefaultFeatureContext.Builder provideProvider(HomeFeedDependenciesModule component) {
        DefaultFeatureContext.Builder featureContext = component.buildHomeVideoConfig();
        return (DefaultFeatureContext.Builder) f.e(featureContext);
    }

    @Override
    public DefaultFeatureContext.Builder get() {
        HomeFeedDependenciesModule component = this.component;
        return ProviderFactory.provideProvider(component);
    }
}
