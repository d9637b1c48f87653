/*
 * Supplies the SharedPreferences that the module's getSharedPreferences returns for an Application
 * and a StringHelper; get() fetches both from their providers on every call.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import helpers.StringHelper;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesProviderFactory implements Factory<SharedPreferences> {

    public final AppModule module;
    /**
     * Supplies the Application, the first argument.
     */
    public final Provider<Application> provider;
    /**
     * Supplies the StringHelper, the second argument to getSharedPreferences.
     */
    public final Provider<StringHelper> provider1;

    public PreferencesProviderFactory(
            AppModule module, Provider<Application> provider, Provider<StringHelper> provider1
    ) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
    }

    public static PreferencesProviderFactory create(
            AppModule module, Provider<Application> provider, Provider<StringHelper> provider1
    ) {
        return new PreferencesProviderFactory(module, provider, provider1);
    }

    public static SharedPreferences providePreferences(AppModule module, Application application, StringHelper textHelper) {
        // A null preferences object throws NullPointerException here rather than at its first read
        // or write.
        return Preconditions.checkNotNull(module.getSharedPreferences(application, textHelper));
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(module, provider.get(), provider1.get());
    }
}
