/*
 * Wraps another ComponentBinder2 binding through VideoBindingModule.provideEnhancedVideoBinder.
 * Unlike most factories here, get() passes the provider object itself rather than a value from it,
 * so when, or whether, the inner binder is obtained is left to the module method.
 */
package app.di8;

import dagger.internal.Provider;

import binding.ComponentBinding.ComponentBinder2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterBindingFactory implements Factory<ComponentBinder2> {
  public final VideoBindingModule module;

  public final Provider<ComponentBinder2> binderProvider;

  public PresenterBindingFactory(VideoBindingModule module, Provider<ComponentBinder2> binderProvider) {
    this.module = module;

    this.binderProvider = binderProvider;

  }

  public static PresenterBindingFactory create(VideoBindingModule module,
      Provider<ComponentBinder2> binderProvider) {
    return new PresenterBindingFactory( module,  binderProvider);
  }

  public static ComponentBinder2 providePresenterBinding(
      VideoBindingModule instance, javax.inject.Provider<ComponentBinder2> binderProvider) {
    return Preconditions.checkNotNull(instance.provideEnhancedVideoBinder( binderProvider));
  }

  @Override
  public ComponentBinder2 get() {
    // binderProvider is handed over unread, yet a null result from the module still throws
    // NullPointerException.
    return providePresenterBinding(module, binderProvider);
  }
}
