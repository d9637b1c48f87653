/*
 * Builds the EventReceiverScope through the module's provideMParticleReceiver from a Single, the
 * MParticleConfiguration, a Set and a Function1. get() fetches the four from their providers in
 * that order on every call. The static providePipeline rejects a null result.
 */
package app.di;

import dagger.internal.Provider;

import io.reactivex.Single;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import mparticle.receiver.EventReceiverScope;
import mparticle.receiver.MParticleConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PipelineProviderFactory implements Factory<EventReceiverScope> {

    public final OneIdModule module;
    /**
     * Single, Set and Function1 are raw, so their element and parameter types are not checked at
     * compile time.
     */
    public final Provider<Single> provider;
    public final Provider<MParticleConfiguration> provider1;
    /**
     * Supplies the data source set, the third argument.
     */
    public final Provider<Set> provider2;
    /**
     * Supplies the function passed as getNavigationCommand.
     */
    public final Provider<Function1> provider3;

    public PipelineProviderFactory(
            OneIdModule module, Provider<Single> provider,
            Provider<MParticleConfiguration> provider1, Provider<Set> provider2,
            Provider<Function1> provider3
    ) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    public static PipelineProviderFactory create(
            OneIdModule module, Provider<Single> provider,
            Provider<MParticleConfiguration> provider1, Provider<Set> provider2,
            Provider<Function1> provider3
    ) {
        return new PipelineProviderFactory(module, provider, provider1, provider2, provider3);
    }

    public static EventReceiverScope providePipeline(
            OneIdModule module,
            Single single, MParticleConfiguration configuration,
            Set dataSourceSet, Function1 getNavigationCommand
    ) {
        // Throws NullPointerException when the module returns null.
        return Preconditions.checkNotNull(module.provideMParticleReceiver(single, configuration, dataSourceSet, getNavigationCommand));
    }

    @Override
    public EventReceiverScope get() {
        return providePipeline(module, provider.get(), provider1.get(), provider2.get(), provider3.get());
    }
}
