package app.di.factory;

import na0.d;
import na0.f;

import skin.PipSkinProvider;

/**
 * Backed by the module's pipSkinProvider(). It takes no providers, so get() depends only on the
 * CoreModule.
 */
public final class AccountFactory implements d<PipSkinProvider> {
    public final CoreModule module;

    public AccountFactory(final CoreModule module) {
        this.module = module;
    }
    
    @Override
    public PipSkinProvider get() {
        return provideAccount(module);
    }
    
    public static AccountFactory create(final CoreModule module) {
        return new AccountFactory(module);
    }
    
    public static PipSkinProvider provideAccount(final CoreModule instance) {
        return f.e(instance.pipSkinProvider());
    }
}
