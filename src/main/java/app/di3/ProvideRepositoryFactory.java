/*
 * Supplies a HomeDependencies by resolving six inputs and passing them, in this order, to
 * HomeProvidersModule.createHomeDependencies: a SessionComponent, an AppComponent, an
 * EventTracker, a Courier, SharedPreferences and a HomeConfiguration. The EventTracker, Courier
 * and HomeConfiguration inputs are the types returned by ProvideTaskFactory,
 * ProvideDocumentFactory and ProvideSessionStateFactory. The HomeDependencies result is the type
 * ProvideStateFactory takes.
 */
package app.di3;

import android.content.SharedPreferences;

import app.di.AppComponent;
import app.di.SessionComponent;

import app.di5.HomeDependencies;

import app.home.HomeConfiguration;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import config.EventTracker;

public final class ProvideRepositoryFactory implements Factory<HomeDependencies> {
    public final HomeProvidersModule module;

    public final Provider<SessionComponent> handleProvider;

    /**
     * This AppComponent is the app.di type, not the app.di2 AppComponent that ProvideTaskFactory
     * uses.
     */
    public final Provider<AppComponent> sourceProvider;

    public final Provider<EventTracker> authProvider;

    public final Provider<Courier> cacheProvider;

    public final Provider<SharedPreferences> preferencesProvider;

    public final Provider<HomeConfiguration> localeProvider;

    /**
     * Each provider parameter has a distinct type, so passing them in the wrong order fails to
     * compile instead of mixing up the dependencies.
     */
    public ProvideRepositoryFactory(HomeProvidersModule module,
          Provider<SessionComponent> handleProvider, Provider<AppComponent> sourceProvider,
          Provider<EventTracker> authProvider, Provider<Courier> cacheProvider,
          Provider<SharedPreferences> preferencesProvider,
          Provider<HomeConfiguration> localeProvider) {
        this.module = module;
        this.handleProvider = handleProvider;
        this.sourceProvider = sourceProvider;
        this.authProvider = authProvider;
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public HomeDependencies get() {
        // All six providers are called on every get(), left to right. If any of them throws, the
        // module method is never reached.
        return provideRepository(module, handleProvider.get(), sourceProvider.get(), authProvider.get(), cacheProvider.get(), preferencesProvider.get(), localeProvider.get());
    }

    public static ProvideRepositoryFactory create(HomeProvidersModule module,
          Provider<SessionComponent> handleProvider, Provider<AppComponent> sourceProvider,
          Provider<EventTracker> authProvider, Provider<Courier> cacheProvider,
          Provider<SharedPreferences> preferencesProvider,
          Provider<HomeConfiguration> localeProvider) {
        return new ProvideRepositoryFactory(module, handleProvider, sourceProvider, authProvider, cacheProvider, preferencesProvider, localeProvider);
    }

    public static HomeDependencies provideRepository(HomeProvidersModule instance,
          SessionComponent handle, AppComponent source, EventTracker auth, Courier cache,
          SharedPreferences preferences, HomeConfiguration locale) {
        // A null HomeDependencies from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createHomeDependencies(handle, source, auth, cache, preferences, locale));
    }
}
