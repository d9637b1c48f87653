/*
 * Supplies a PageKey by resolving an AppCompatActivity and passing it to
 * HomeViewModelModule.provideHomeViewModel. That PageKey type is the second input of
 * ProvideDocumentFactory.
 */
package app.di3;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pages.Pages.PageKey;

public final class ProvideHostFactory implements Factory<PageKey> {
    public final HomeViewModelModule module;

    public final Provider<AppCompatActivity> activityProvider;

    public ProvideHostFactory(HomeViewModelModule module,
          Provider<AppCompatActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public PageKey get() {
        // The activity is requested from its provider on each call, and no result is kept between
        // calls.
        return provideHost(module, activityProvider.get());
    }

    public static ProvideHostFactory create(HomeViewModelModule module,
          Provider<AppCompatActivity> activityProvider) {
        return new ProvideHostFactory(module, activityProvider);
    }

    public static PageKey provideHost(HomeViewModelModule instance,
          AppCompatActivity activity) {
        // checkNotNullFromProvides turns a null PageKey into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideHomeViewModel(activity));
    }
}
