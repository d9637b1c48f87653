/*
 * Resolves an AppComponent2 and a Config2 on every get() and passes them, with the stored
 * ObbeRaModule, to the static provideSession. provideSession can also be called directly with
 * values already in hand. The Config2 input is the type ProvideSettingsFactory returns.
 */
package app.di3;

import app.di.AppComponent2;
import app.push.permission.Config2;
import app.repository.DataSource2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a DataSource2 through ObbeRaModule.createAlertsHelper. The constructor only stores
 * providers, so nothing is resolved until get() runs.
 */
public final class ProvideSessionFactory implements Factory<DataSource2> {
    public final ObbeRaModule module;

    public final Provider<AppComponent2> requestProvider;

    public final Provider<Config2> configProvider;

    public ProvideSessionFactory(ObbeRaModule module, Provider<AppComponent2> requestProvider,
          Provider<Config2> configProvider) {
        this.module = module;
        this.requestProvider = requestProvider;
        this.configProvider = configProvider;
    }

    @Override
    public DataSource2 get() {
        // requestProvider is called before configProvider. If either one throws,
        // createAlertsHelper is not called.
        return provideSession(module, requestProvider.get(), configProvider.get());
    }

    public static ProvideSessionFactory create(ObbeRaModule module,
          Provider<AppComponent2> requestProvider, Provider<Config2> configProvider) {
        return new ProvideSessionFactory(module, requestProvider, configProvider);
    }

    public static DataSource2 provideSession(ObbeRaModule instance, AppComponent2 request,
          Config2 config) {
        // checkNotNullFromProvides turns a null DataSource2 from createAlertsHelper into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createAlertsHelper(request, config));
    }
}
