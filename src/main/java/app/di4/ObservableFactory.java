/*
 * Supplies an RxJava Observable from InitialReconnectIntents.createIntents, which takes a
 * ViewModelStoreOwner and two MviIntent values, each from its own provider. get() resolves the
 * owner, then intentProvider, then secondIntentProvider, and passes them in that order to the
 * static provideObservable. The module is called again on each get().
 */
package app.di4;

import androidx.lifecycle.ViewModelStoreOwner;

import app.mvi.MviIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class ObservableFactory implements Factory {
  public final InitialReconnectIntents module;

  public final Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider;

  public final Provider<MviIntent> intentProvider;

  /**
   * A second provider of the same MviIntent type. The two are told apart only by position, so
   * swapping them in the constructor would swap the intents passed to createIntents.
   */
  public final Provider<MviIntent> secondIntentProvider;

  public ObservableFactory(InitialReconnectIntents module,
      Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<MviIntent> intentProvider, Provider<MviIntent> secondIntentProvider) {
    this.module = module;
    this.viewModelStoreOwnerProvider = viewModelStoreOwnerProvider;
    this.intentProvider = intentProvider;
    this.secondIntentProvider = secondIntentProvider;
  }

  public static ObservableFactory create(InitialReconnectIntents module,
      Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<MviIntent> intentProvider, Provider<MviIntent> secondIntentProvider) {
    return new ObservableFactory(module, viewModelStoreOwnerProvider, intentProvider, secondIntentProvider);
  }

  public static Observable provideObservable(InitialReconnectIntents instance,
      ViewModelStoreOwner owner, MviIntent intent, MviIntent secondIntent) {
    return (Observable) Preconditions.checkNotNullFromProvides(instance.createIntents(owner, intent, secondIntent));
  }

  @Override
  public Observable get() {
    return provideObservable(module, viewModelStoreOwnerProvider.get(), intentProvider.get(), secondIntentProvider.get());
  }
}
