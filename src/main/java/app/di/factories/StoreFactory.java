package app.di.factories;

import app.config3.SettingsItemMapper;
import delegates.PinwheelDelegateAdapter;

import dagger.internal.Provider;

/**
 * Builds the SettingsItemMapper from the delegate adapter. The module method is
 * createContentTransformer, and its result is cast to SettingsItemMapper, so look it up under that
 * name.
 */
public final class StoreFactory implements na0.d {
    public final SettingsAppModule module;
    public final Provider<PinwheelDelegateAdapter> sessionProvider;

    public StoreFactory(SettingsAppModule settingsAppModule, Provider<PinwheelDelegateAdapter> provider) {
        this.module = settingsAppModule;
        this.sessionProvider = provider;
    }

    public static StoreFactory create(SettingsAppModule settingsAppModule, Provider<PinwheelDelegateAdapter> provider) {
        return new StoreFactory(settingsAppModule, provider);
    }

    public static SettingsItemMapper provideStore(SettingsAppModule settingsAppModule, PinwheelDelegateAdapter pinwheelDelegateAdapter) {
        return (SettingsItemMapper) na0.f.e(settingsAppModule.createContentTransformer(pinwheelDelegateAdapter));
    }

    @Override
    public SettingsItemMapper get() {
        return provideStore(this.module, this.sessionProvider.get());
    }
}
