package app.di.factory;

import authentication.AuthenticationManager;

import na0.d;
import na0.f;

/**
 * Returns the module's createAuthenticationManager() result. Look it up by type, because the method
 * name differs.
 */
final public class ConfigFactory implements d<AuthenticationManager> {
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
    
    public static AuthenticationManager provideConfig(final DmpPlayerModule instance) {
        return f.e(instance.createAuthenticationManager());
    }
}
