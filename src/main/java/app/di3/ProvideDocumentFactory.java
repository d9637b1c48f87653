/*
 * Builds a Courier by passing a SessionComponent and a PageKey from two providers to
 * HomeViewModelModule.provideCourier. Its PageKey input is the type ProvideHostFactory returns.
 * Its Courier output is the type the TrackerModule factories in this package take.
 */
package app.di3;

import app.di.SessionComponent;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pages.Pages.PageKey;

public final class ProvideDocumentFactory implements Factory<Courier> {
    public final HomeViewModelModule module;

    public final Provider<SessionComponent> handleProvider;

    public final Provider<PageKey> resultProvider;

    public ProvideDocumentFactory(HomeViewModelModule module,
          Provider<SessionComponent> handleProvider, Provider<PageKey> resultProvider) {
        this.module = module;
        this.handleProvider = handleProvider;
        this.resultProvider = resultProvider;
    }

    @Override
    public Courier get() {
        // Both providers are asked on each call. The SessionComponent is fetched first, because
        // Java evaluates arguments left to right.
        return provideDocument(module, handleProvider.get(), resultProvider.get());
    }

    public static ProvideDocumentFactory create(HomeViewModelModule module,
          Provider<SessionComponent> handleProvider, Provider<PageKey> resultProvider) {
        return new ProvideDocumentFactory(module, handleProvider, resultProvider);
    }

    public static Courier provideDocument(HomeViewModelModule instance,
          SessionComponent handle, PageKey result) {
        // A null result from provideCourier is rejected with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideCourier(handle, result));
    }
}
