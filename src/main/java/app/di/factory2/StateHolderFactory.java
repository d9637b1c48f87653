/*
 * Supplies an a1.SideEffectFactory from ExtendedPlayerViewModelModule.provideSideEffectFactory,
 * which takes no inputs. get calls it on each request, so nothing is cached here. A null result
 * throws NullPointerException.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import a1.SideEffectFactory;

public final class StateHolderFactory implements Factory {
  public final ExtendedPlayerViewModelModule module;

  public StateHolderFactory(ExtendedPlayerViewModelModule module) {
    this.module = module;
  }

  @Override
  public SideEffectFactory get() {
    return provideStateHolder(module);
  }

  public static StateHolderFactory create(ExtendedPlayerViewModelModule module) {
    return new StateHolderFactory(module);
  }

  public static SideEffectFactory provideStateHolder(ExtendedPlayerViewModelModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSideEffectFactory());
  }
}
