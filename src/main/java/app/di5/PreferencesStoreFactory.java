/*
 * Supplies a HomeIntentHandler that HomeViewModelModule.createAlertStatusStore builds from five
 * dependencies: an EventTracker, an ItemsSource, a DataSource2, a Courier and SharedPreferences.
 * get() resolves the five providers in field order, casts each value and calls the static
 * providePreferencesStore. EventTrackerFactory, ItemsSourceFactory, SessionInfoFactory and
 * PreferencesFactory yield four of these types. Nothing is cached here.
 */
package app.di5;

import android.content.SharedPreferences;

import courier.Courier;

import app.repository.DataSource2;

import config.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import home2.HomeIntentHandler;

public final class PreferencesStoreFactory implements Factory {
    public final HomeViewModelModule module;
    /**
     * Providers one to five must yield EventTracker, ItemsSource, DataSource2, Courier and
     * SharedPreferences in that order, to match the casts in get().
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    /**
     * Only stores the providers; none of them is called until get().
     */
    public PreferencesStoreFactory(
        HomeViewModelModule module,
        Provider firstProvider,
        Provider secondProvider,
        Provider thirdProvider,
        Provider fourthProvider,
        Provider fifthProvider
    ) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static PreferencesStoreFactory create(
        HomeViewModelModule module,
        Provider firstProvider,
        Provider secondProvider,
        Provider thirdProvider,
        Provider fourthProvider,
        Provider fifthProvider
    ) {
        return new PreferencesStoreFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    /**
     * Builds a HomeIntentHandler through module.createAlertStatusStore, with the five dependencies
     * in the order received, then passes it through checkNotNullFromProvides.
     */
    public static HomeIntentHandler providePreferencesStore(
        HomeViewModelModule module,
        EventTracker eventTracker,
        ItemsSource sharedelayFollowObservable,
        DataSource2 objectBox,
        Courier accountNumber,
        SharedPreferences sharedPreferences
    ) {
        final HomeIntentHandler homeIntentHandler = module.createAlertStatusStore(eventTracker, sharedelayFollowObservable, objectBox, accountNumber, sharedPreferences);
        return (HomeIntentHandler) Preconditions.checkNotNullFromProvides(homeIntentHandler);
    }

    public HomeIntentHandler get() {
        // All five values have distinct types, so a provider wired in the wrong position fails
        // here with ClassCastException instead of passing the wrong object. A null result from the
        // module raises NullPointerException.
        return PreferencesStoreFactory.providePreferencesStore(this.module, (EventTracker) this.firstProvider.get(), (ItemsSource) this.secondProvider.get(), (DataSource2) this.thirdProvider.get(), (Courier) this.fourthProvider.get(), (SharedPreferences) this.fifthProvider.get());
    }
}
