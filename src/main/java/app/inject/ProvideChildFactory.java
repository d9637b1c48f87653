/*
 * Supplies DefaultFeatureContext.Builder instances from a ScreenModule: an instance keeps the
 * module, and get() delegates to the static provideInner, which calls createFeatureContextBuilder
 * and rejects null.
 */
package app.inject;

import app.content.DefaultFeatureContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideChildFactory implements Factory<DefaultFeatureContext.Builder> {
    public final ScreenModule module;

    public ProvideChildFactory(final ScreenModule module) {
        this.module = module;
    }

    public static ProvideChildFactory create(final ScreenModule module) {
        return new ProvideChildFactory(module);
    }

    public static DefaultFeatureContext.Builder provideInner(final ScreenModule screenModule) {
        return Preconditions.checkNotNullFromProvides(screenModule.createFeatureContextBuilder());
    }

    /**
     * This factory keeps no result, so every get() goes back to the module.
     */
    @Override
    public DefaultFeatureContext.Builder get() {
        return provideInner(this.module);
    }
}
