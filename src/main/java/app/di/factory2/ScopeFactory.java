/*
 * Supplies an a1.ViewStateFactory from ExtendedPlayerViewModelModule.provideViewStateFactory,
 * which takes no inputs. Each get calls it again, and a null result throws NullPointerException.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScopeFactory implements Factory {
  public final ExtendedPlayerViewModelModule module;

  public ScopeFactory(ExtendedPlayerViewModelModule module) {
    this.module = module;
  }

  @Override
  public a1.ViewStateFactory get() {
    return provideScope(module);
  }

  public static ScopeFactory create(ExtendedPlayerViewModelModule module) {
    return new ScopeFactory(module);
  }

  public static a1.ViewStateFactory provideScope(ExtendedPlayerViewModelModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideViewStateFactory());
  }
}
