/*
 * Feeds two ComponentBinder2 values into VideoBindingModule.provideBinderRegistry to get a
 * ComponentCatalog.Builder. get() reads the first provider, then the second, and passes both
 * through the static provideController, which throws NullPointerException on a null builder.
 */
package app.di8;

import dagger.internal.Provider;

import binding.ComponentBinding.ComponentBinder2;

import components.ComponentCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides ComponentCatalog.Builder through provideBinderRegistry, from two ComponentBinder2 inputs.
 */
public final class ControllerFactory implements Factory<ComponentCatalog.Builder> {
  public final VideoBindingModule module;

  /**
   * Both providers have the same type, so only their order tells them apart. Swapping them in
   * create or the constructor still compiles but changes which binder goes first.
   */
  public final Provider<ComponentBinder2> firstBinderProvider;

  public final Provider<ComponentBinder2> secondBinderProvider;

  public ControllerFactory(VideoBindingModule module, Provider<ComponentBinder2> firstBinderProvider,
                           Provider<ComponentBinder2> secondBinderProvider) {
    this.module = module;

    this.firstBinderProvider = firstBinderProvider;

    this.secondBinderProvider = secondBinderProvider;

  }

  public static ControllerFactory create(VideoBindingModule module,
      Provider<ComponentBinder2> firstBinderProvider, Provider<ComponentBinder2> secondBinderProvider) {
    return new ControllerFactory( module,  firstBinderProvider,  secondBinderProvider);
  }

  public static ComponentCatalog.Builder provideController(
      VideoBindingModule instance, ComponentBinder2 firstBinder,
                                                      ComponentBinder2 secondBinder) {
    return Preconditions.checkNotNull(instance.provideBinderRegistry( firstBinder,  secondBinder));
  }

  @Override
  public ComponentCatalog.Builder get() {
    // firstBinderProvider is read before secondBinderProvider, matching the parameter order of
    // provideController.
    return provideController(module, firstBinderProvider.get(), secondBinderProvider.get());
  }
}
