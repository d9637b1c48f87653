/*
 * Supplies a HomeStore built by HomeViewModelModule.provideHomeViewModel. get() resolves three of
 * its seven providers, for the activity, a Function2 and the AppConfig. It hands the other four to
 * the module unresolved, so the module controls when, and whether, those dependencies are created.
 * Nothing is cached here.
 */
package app.di5;

import androidx.fragment.app.FragmentActivity;

import app.analytics3.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import home2.HomeStore;

import kotlin.jvm.functions.Function2;

public final class ViewModelFactory implements Factory {
    public final HomeViewModelModule module;
    /**
     * Providers one, six and seven must yield a FragmentActivity, a Function2 and an AppConfig.
     * Providers two to five are forwarded as Provider objects, and their value types are not
     * checked here.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;

    public ViewModelFactory(
        HomeViewModelModule module,
        Provider firstProvider,
        Provider secondProvider,
        Provider thirdProvider,
        Provider fourthProvider,
        Provider fifthProvider,
        Provider sixthProvider,
        Provider seventhProvider
    ) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    public static ViewModelFactory create(
        HomeViewModelModule module,
        Provider firstProvider,
        Provider secondProvider,
        Provider thirdProvider,
        Provider fourthProvider,
        Provider fifthProvider,
        Provider sixthProvider,
        Provider seventhProvider
    ) {
        return new ViewModelFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }

    /**
     * Passes all seven dependencies to the module in parameter order and null-checks the HomeStore
     * it returns, throwing NullPointerException on null.
     */
    public static HomeStore provideViewModel(
        HomeViewModelModule module,
        FragmentActivity activity,
        javax.inject.Provider releaseProvider,
        javax.inject.Provider analyticsProvider,
        javax.inject.Provider analyticsSenderProvider,
        javax.inject.Provider busProvider,
        Function2 function,
        AppConfig appConfig
    ) {
        final HomeStore homeViewModel = module.provideHomeViewModel(activity, releaseProvider, analyticsProvider, analyticsSenderProvider, busProvider, function, appConfig);
        return (HomeStore) Preconditions.checkNotNullFromProvides(homeViewModel);
    }

    public HomeStore get() {
        // secondProvider to fifthProvider are passed without calling get(), so a wrongly typed
        // value in them surfaces only when the module reads it, not here.
        return ViewModelFactory.provideViewModel(this.module, (FragmentActivity) this.firstProvider.get(), this.secondProvider, this.thirdProvider, this.fourthProvider, this.fifthProvider, (Function2) this.sixthProvider.get(), (AppConfig) this.seventhProvider.get());
    }
}
