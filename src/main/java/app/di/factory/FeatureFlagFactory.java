/*
 * Supplies a Boolean read from DmpPlayerModule.isDmpExoEnabled for the ServiceSubcomponent that
 * valueProvider yields. PlayerConfigFactory takes a Provider<Boolean>, whose value it passes as
 * the isDmpExoEnabled argument of createDmpRustMediaPlayerFactory.
 */
package app.di.factory;

import app.di.ServiceSubcomponent;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class FeatureFlagFactory implements Factory<Boolean> {
    public final DmpPlayerModule module;
    /**
     * Yields a ServiceSubcomponent, not a flag, and the flag is computed from it on each get().
     */
    public final Provider<ServiceSubcomponent> valueProvider;

    public FeatureFlagFactory(final DmpPlayerModule module,
            final Provider<ServiceSubcomponent> valueProvider) {
        this.module = module;
        this.valueProvider = valueProvider;
    }
    
    @Override
    public Boolean get() {
        return provideFeatureFlag(module, valueProvider.get());
    }
    
    public static FeatureFlagFactory create(final DmpPlayerModule module,
    final Provider<ServiceSubcomponent> valueProvider) {
        return new FeatureFlagFactory(module, valueProvider);
    }
    
    /**
     * Returns a primitive boolean without checkNotNullFromProvides. get() autoboxes it, so get() never returns a null
     * Boolean.
     */
    public static boolean provideFeatureFlag(final DmpPlayerModule instance,
    final ServiceSubcomponent serviceSubcomponent) {
        return instance.isDmpExoEnabled(serviceSubcomponent);
    }
}
