/*
 * Produces a Clock from VideoBindingModule.provideStickyPlayerStateManager by combining a
 * ViewModelStoreOwner, a Lifecycle and a raw Subject. The constructor and create keep the module
 * and the three providers. get() reads owner, lifecycle and dispatcher in that order and hands
 * them to the static provideViewModel, which throws NullPointerException on a null Clock.
 */
package app.di8;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

import video.compose.binder.Clock;

public final class ViewModelFactory
  implements Factory<Clock> {
  public final VideoBindingModule module;

  public final Provider<ViewModelStoreOwner> ownerProvider;

  public final Provider<Lifecycle> lifecycleProvider;

  /**
   * Raw Subject, the same type ConfigFactory produces. It is the third argument to
   * provideStickyPlayerStateManager.
   */
  public final Provider<Subject> dispatcherProvider;

  public ViewModelFactory(VideoBindingModule module,
                          Provider<ViewModelStoreOwner> ownerProvider,
                          Provider<Lifecycle> lifecycleProvider,
                          Provider<Subject> dispatcherProvider
                          ) {
    this.module = module;
    this.ownerProvider = ownerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ViewModelFactory create(VideoBindingModule module,
                                        Provider<ViewModelStoreOwner> ownerProvider,
                                        Provider<Lifecycle> lifecycleProvider,
                                        Provider<Subject> dispatcherProvider
                                        ) {
    return new ViewModelFactory(module, ownerProvider, lifecycleProvider, dispatcherProvider);
  }

  public static Clock provideViewModel(VideoBindingModule instance,
                                               ViewModelStoreOwner owner,
                                               Lifecycle lifecycle,
                                               Subject dispatcher) {
    return Preconditions.checkNotNull(instance.provideStickyPlayerStateManager(
        owner, lifecycle, dispatcher));
  }

  @Override
  public Clock get() {
    // Each call reads all three providers afresh, and nothing is stored between calls.
    return provideViewModel(module, ownerProvider.get(), lifecycleProvider.get(), dispatcherProvider.get());
  }
}
