/*
 * Supplies a DefaultFeatureContext.Builder obtained from the component's buildHomeVideoConfig,
 * with the component as its only input. get() delegates to the static provideProvider, which
 * throws NullPointerException when the component returns null. No value is cached, so each get()
 * calls the component again.
 */
package app.home.feed2;

import app.content.DefaultFeatureContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactory implements Factory {

    public final HomeFeedDependenciesModule component;

    public ProviderFactory(HomeFeedDependenciesModule component) {
        this.component = component;
    }

    public static ProviderFactory create(HomeFeedDependenciesModule component) {
        return new ProviderFactory(component);
    }

    public static DefaultFeatureContext.Builder provideProvider(HomeFeedDependenciesModule component) {
        DefaultFeatureContext.Builder featureContext = component.buildHomeVideoConfig();
        return (DefaultFeatureContext.Builder) Preconditions.checkNotNullFromProvides(featureContext);
    }

    @Override
    public DefaultFeatureContext.Builder get() {
        HomeFeedDependenciesModule component = this.component;
        return ProviderFactory.provideProvider(component);
    }
}
