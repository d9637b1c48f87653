package app.home.feed2;

import features.FeatureContext;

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
    public static FeatureContext.DefaultFeatureContext provideProvider(HomeFeedDependenciesModule component) {
        FeatureContext.DefaultFeatureContext featureContext = component.buildHomeVideoConfig();
        return (FeatureContext.DefaultFeatureContext) f.e(featureContext);
    }

    @Override
    public FeatureContext.DefaultFeatureContext get() {
        HomeFeedDependenciesModule component = this.component;
        return ProviderFactory.provideProvider(component);
    }
}
