/*
 * Supplies the MParticleConfiguration produced by the module's provideConfiguration, needing no
 * input beyond the module itself.
 */
package app.di;

import mparticle.receiver.MParticleConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigHolderFactory implements Factory<MParticleConfiguration> {

    public final OneIdModule module;

    public ConfigHolderFactory(OneIdModule module) {
        this.module = module;
    }

    public static ConfigHolderFactory create(OneIdModule module) {
        return new ConfigHolderFactory(module);
    }

    public static MParticleConfiguration provideConfig(OneIdModule module) {
        // checkNotNull turns a null configuration into a NullPointerException at the point of
        // injection; each get() asks the module again.
        return Preconditions.checkNotNull(module.provideConfiguration());
    }

    @Override
    public MParticleConfiguration get() {
        return provideConfig(module);
    }
}
