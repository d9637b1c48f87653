/*
 * Supplies a skin.PipSkinProvider from CoreModule.pipSkinProvider(). Both get() and the static
 * provideAccount route through the module.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import skin.PipSkinProvider;

public final class AccountFactory implements Factory<PipSkinProvider> {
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
    
    /**
     * Callable without a factory instance, and get() delegates here; checkNotNullFromProvides
     * throws NullPointerException if the module returns null.
     */
    public static PipSkinProvider provideAccount(final CoreModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.pipSkinProvider());
    }
}
