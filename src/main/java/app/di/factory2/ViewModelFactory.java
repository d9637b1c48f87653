/*
 * Supplies an ExtendedPlayerViewModel from
 * ExtendedPlayerViewModelModule.getExtendedPlayerViewModel. On each get it resolves provider1,
 * provider4, provider6 and provider7 to a store owner, a default view state, an exception handler
 * and an AppConfig. It passes provider2, provider3 and provider5 unresolved, so the module decides
 * when, or whether, to call them. A null view model throws NullPointerException.
 */
package app.di.factory2;

import androidx.lifecycle.ViewModelStoreOwner;

import app.analytics3.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function2;

import a1.ExtendedPlayerViewState;
import a1.ExtendedPlayerViewModel;

public final class ViewModelFactory implements Factory {
  public final ExtendedPlayerViewModelModule module;

  public final Provider provider1;

  public final Provider provider2;

  public final Provider provider3;

  public final Provider provider4;

  public final Provider provider5;

  public final Provider provider6;

  public final Provider provider7;

  public ViewModelFactory(ExtendedPlayerViewModelModule module, Provider provider1,
      Provider provider2, Provider provider3, Provider provider4, Provider provider5,
      Provider provider6, Provider provider7) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
  }

  @Override
  public ExtendedPlayerViewModel get() {
    // Providers 2, 3 and 5 are passed as objects, not values. dagger.internal.Provider is accepted
    // where javax.inject.Provider is expected, so resolving the result, view state and side effect
    // factories is deferred.
    return provideViewModel(module, (ViewModelStoreOwner) provider1.get(), provider2, provider3, (ExtendedPlayerViewState) provider4.get(), provider5, (Function2) provider6.get(), (AppConfig) provider7.get());
  }

  public static ViewModelFactory create(ExtendedPlayerViewModelModule module,
      Provider provider1, Provider provider2, Provider provider3, Provider provider4,
      Provider provider5, Provider provider6, Provider provider7) {
    return new ViewModelFactory(module, provider1, provider2, provider3, provider4, provider5, provider6, provider7);
  }

  /**
   * Callers that use this directly must supply the three javax.inject.Provider arguments
   * themselves; the other four are plain values.
   */
  public static ExtendedPlayerViewModel provideViewModel(ExtendedPlayerViewModelModule module,
      ViewModelStoreOwner viewModelStoreOwner, javax.inject.Provider resultFactory, javax.inject.Provider viewStateFactory,
      ExtendedPlayerViewState defaultViewState, javax.inject.Provider sideEffectFactory, Function2 exceptionHandler, AppConfig breadCrumber) {
    return Preconditions.checkNotNullFromProvides(module.getExtendedPlayerViewModel(viewModelStoreOwner, resultFactory, viewStateFactory, defaultViewState, sideEffectFactory, exceptionHandler, breadCrumber));
  }
}
