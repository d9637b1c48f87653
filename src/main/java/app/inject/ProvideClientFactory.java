/*
 * Supplies DefaultFeatureContext.Builder from a MediaDependencies component: get() passes the
 * stored component to provideInner, which reads getFeatureContextBuilder and throws
 * NullPointerException on null.
 */
package app.inject;

import app.content.DefaultFeatureContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideClientFactory implements Factory<DefaultFeatureContext.Builder> {
    public final MediaDependencies component;

    /**
     * A null component is accepted here and only surfaces as NullPointerException when get()
     * dereferences it inside provideInner.
     */
    public ProvideClientFactory(final MediaDependencies component) {
        this.component = component;
    }

    public static ProvideClientFactory create(final MediaDependencies component) {
        return new ProvideClientFactory(component);
    }

    public static DefaultFeatureContext.Builder provideInner(final MediaDependencies mediaDependencies) {
        return Preconditions.checkNotNullFromProvides(mediaDependencies.getFeatureContextBuilder());
    }

    @Override
    public DefaultFeatureContext.Builder get() {
        return provideInner(this.component);
    }
}
