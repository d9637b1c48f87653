/*
 * Supplies the SettingsItemMapper that SettingsAppModule.createContentTransformer builds around a
 * PinwheelDelegateAdapter. get() resolves that adapter and passes it, with the module, to
 * provideStore.
 */
package app.di.factories;

import app.config3.SettingsItemMapper;
import delegates.PinwheelDelegateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StoreFactory implements Factory {
    public final SettingsAppModule module;
    /**
     * Despite its name, this yields the PinwheelDelegateAdapter, the only input besides the
     * module, and it is read again on every get().
     */
    public final Provider<PinwheelDelegateAdapter> sessionProvider;

    public StoreFactory(SettingsAppModule settingsAppModule, Provider<PinwheelDelegateAdapter> provider) {
        this.module = settingsAppModule;
        this.sessionProvider = provider;
    }

    public static StoreFactory create(SettingsAppModule settingsAppModule, Provider<PinwheelDelegateAdapter> provider) {
        return new StoreFactory(settingsAppModule, provider);
    }

    /**
     * A null mapper from the module is not returned; checkNotNullFromProvides throws a
     * NullPointerException.
     */
    public static SettingsItemMapper provideStore(SettingsAppModule settingsAppModule, PinwheelDelegateAdapter pinwheelDelegateAdapter) {
        return (SettingsItemMapper) Preconditions.checkNotNullFromProvides(settingsAppModule.createContentTransformer(pinwheelDelegateAdapter));
    }

    @Override
    public SettingsItemMapper get() {
        return provideStore(this.module, this.sessionProvider.get());
    }
}
