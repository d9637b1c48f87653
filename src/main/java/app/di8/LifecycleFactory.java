/*
 * Obtains a Config2Model from PlayerViewModelModule.provideFocusManagerViewModel for a given
 * ViewModelStoreOwner. create and the constructor only store the module and the owner provider.
 * get() forwards to the static provideLifecycle, which can also be called directly with an owner.
 */
package app.di8;

import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import focus.Config2Model;

/**
 * Provides Config2Model through provideFocusManagerViewModel. The ViewModelStoreOwner is
 * read from its provider on every get().
 */
public final class LifecycleFactory implements Factory<Config2Model> {
  public final PlayerViewModelModule module;

  public final Provider<ViewModelStoreOwner> ownerProvider;

  public LifecycleFactory(PlayerViewModelModule module, Provider<ViewModelStoreOwner> ownerProvider) {
    this.module = module;

    this.ownerProvider = ownerProvider;

  }

  public static LifecycleFactory create(PlayerViewModelModule module,
      Provider<ViewModelStoreOwner> ownerProvider) {
    return new LifecycleFactory( module,  ownerProvider);
  }

  public static Config2Model provideLifecycle(
      PlayerViewModelModule instance, ViewModelStoreOwner owner) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
    // callers never receive a null Config2Model.
    return Preconditions.checkNotNull(instance.provideFocusManagerViewModel( owner));
  }

  @Override
  public Config2Model get() {
    return provideLifecycle(module, ownerProvider.get());
  }
}
