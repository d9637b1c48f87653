package app.di8;

import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Provider;

import inject.Factory;
import inject.Preconditions;

import playback.PlaybackRepository;

/**
 * Provides PlaybackRepository through provideFocusManagerViewModel. The ViewModelStoreOwner is
 * read from its provider on every get().
 */
public final class LifecycleFactory implements Factory<PlaybackRepository> {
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

  public static PlaybackRepository provideLifecycle(
      PlayerViewModelModule instance, ViewModelStoreOwner owner) {
    return Preconditions.checkNotNull(instance.provideFocusManagerViewModel( owner));
  }

  @Override
  public PlaybackRepository get() {
    return provideLifecycle(module, ownerProvider.get());
  }
}
