/*
 * Hands the DmpPlayerModule's AuthenticationManager out through get() or the static provideConfig,
 * and neither takes any input beyond the module.
 */
package app.di.factory;

import authentication.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the module's createAuthenticationManager() result. Look it up by type, because the method
 * name differs.
 */
final public class ConfigFactory implements Factory<AuthenticationManager> {
    public final DmpPlayerModule module;

    public ConfigFactory(final DmpPlayerModule module) {
        this.module = module;
    }
    
    @Override
    public AuthenticationManager get() {
        return provideConfig(module);
    }
    
    public static ConfigFactory create(final DmpPlayerModule module) {
        return new ConfigFactory(module);
    }
    
    /**
     * Unlike the provider-fed factories, this one needs only the module, and
     * checkNotNullFromProvides throws NullPointerException on a null result.
     */
    public static AuthenticationManager provideConfig(final DmpPlayerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createAuthenticationManager());
    }
}
