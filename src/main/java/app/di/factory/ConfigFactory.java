package app.di.factory;

import dn.Config;

import na0.d;
import na0.f;

/**
 * Returns the module's createAuthenticationManager() result typed as Config. Look it up by type,
 * because the method name differs.
 */
final public class ConfigFactory implements d<Config> {
    public final DmpPlayerModule module;

    public ConfigFactory(final DmpPlayerModule module) {
        this.module = module;
    }
    
    @Override
    public Config get() {
        return provideConfig(module);
    }
    
    public static ConfigFactory create(final DmpPlayerModule module) {
        return new ConfigFactory(module);
    }
    
    public static Config provideConfig(final DmpPlayerModule instance) {
        return f.e(instance.createAuthenticationManager());
    }
}
