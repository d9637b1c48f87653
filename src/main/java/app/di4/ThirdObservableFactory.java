/*
 * Supplies an RxJava Observable from InitialIntents.createInitialIntents, built from a
 * ViewModelStoreOwner and an MviIntent. get() resolves the owner first and the intent second, then
 * passes both with the module to the static provideThirdObservable.
 */
package app.di4;

import androidx.lifecycle.ViewModelStoreOwner;

import app.mvi.MviIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class ThirdObservableFactory implements Factory {
  public final InitialIntents module;

  public final Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider;

  public final Provider<MviIntent> intentProvider;

  public ThirdObservableFactory(InitialIntents module,
      Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<MviIntent> intentProvider) {
    this.module = module;
    this.viewModelStoreOwnerProvider = viewModelStoreOwnerProvider;
    this.intentProvider = intentProvider;
  }

  public static ThirdObservableFactory create(InitialIntents module,
      Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<MviIntent> intentProvider) {
    return new ThirdObservableFactory(module, viewModelStoreOwnerProvider, intentProvider);
  }

  public static Observable provideThirdObservable(InitialIntents instance, ViewModelStoreOwner owner,
      MviIntent intent) {
    // Unlike ObservableFactory, this takes a single intent and calls InitialIntents rather than
    // InitialReconnectIntents. A null Observable makes checkNotNullFromProvides throw
    // NullPointerException.
    return (Observable) Preconditions.checkNotNullFromProvides(instance.createInitialIntents(owner, intent));
  }

  @Override
  public Observable get() {
    return provideThirdObservable(module, viewModelStoreOwnerProvider.get(), intentProvider.get());
  }
}
