/*
 * Wraps a ComponentBinder2 binding through VideoBindingModule.provideRegularVideoBinder. It has
 * the same shape as PresenterBindingFactory but calls the regular rather than the enhanced module
 * method.
 */
package app.di8;

import dagger.internal.Provider;

import binding.ComponentBinding.ComponentBinder2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewBindingFactory implements Factory<ComponentBinder2> {
  public final VideoBindingModule module;

  public final Provider<ComponentBinder2> binderProvider;

  public ViewBindingFactory(VideoBindingModule module, Provider<ComponentBinder2> binderProvider) {
    this.module = module;

    this.binderProvider = binderProvider;

  }

  public static ViewBindingFactory create(VideoBindingModule module,
      Provider<ComponentBinder2> binderProvider) {
    return new ViewBindingFactory( module,  binderProvider);
  }

  public static ComponentBinder2 provideViewBinding(
      VideoBindingModule instance, javax.inject.Provider<ComponentBinder2> binderProvider) {
    return Preconditions.checkNotNull(instance.provideRegularVideoBinder( binderProvider));
  }

  @Override
  public ComponentBinder2 get() {
    // Passes the provider itself, not binderProvider.get(), so the module decides when the inner
    // binder is obtained. A null result still throws NullPointerException.
    return provideViewBinding(module, binderProvider);
  }
}
