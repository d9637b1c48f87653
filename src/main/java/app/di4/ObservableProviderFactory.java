/*
 * Supplies an RxJava Observable from LifecycleIntents.createLifecycleIntents, built from a
 * ViewModelStoreOwner, a LifecycleEventSource and an MviIntent. get() resolves the three providers
 * in that order and forwards them with the module to the static provideObservableProvider, so the
 * module is called on each get().
 */
package app.di4;

import androidx.lifecycle.ViewModelStoreOwner;

import app.events4.LifecycleEventSource;

import app.mvi.MviIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class ObservableProviderFactory implements Factory {
  public final LifecycleIntents module;

  public final Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider;

  public final Provider<LifecycleEventSource> lifecycleEventSourceProvider;

  public final Provider<MviIntent> intentProvider;

  /**
   * Only stores the module and the three providers; none of them is resolved until get() runs.
   */
  public ObservableProviderFactory(LifecycleIntents module,
      Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<LifecycleEventSource> lifecycleEventSourceProvider,
      Provider<MviIntent> intentProvider) {
    this.module = module;
    this.viewModelStoreOwnerProvider = viewModelStoreOwnerProvider;
    this.lifecycleEventSourceProvider = lifecycleEventSourceProvider;
    this.intentProvider = intentProvider;
  }

  public static ObservableProviderFactory create(LifecycleIntents module,
      Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<LifecycleEventSource> lifecycleEventSourceProvider,
      Provider<MviIntent> intentProvider) {
    return new ObservableProviderFactory(module, viewModelStoreOwnerProvider, lifecycleEventSourceProvider, intentProvider);
  }

  public static Observable provideObservableProvider(LifecycleIntents instance,
      ViewModelStoreOwner owner, LifecycleEventSource handler, MviIntent intent) {
    // The LifecycleEventSource arrives as handler and is passed second, matching
    // createLifecycleIntents. A null Observable makes checkNotNullFromProvides throw
    // NullPointerException.
    return (Observable) Preconditions.checkNotNullFromProvides(instance.createLifecycleIntents(owner, handler, intent));
  }

  @Override
  public Observable get() {
    return provideObservableProvider(module, viewModelStoreOwnerProvider.get(), lifecycleEventSourceProvider.get(), intentProvider.get());
  }
}
