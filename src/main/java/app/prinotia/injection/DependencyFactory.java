/*
 * Supplies a PaddingProvider from ListLayoutModule.createListPaddingProvider, which takes no
 * inputs. Nothing is cached, so every get() calls the module again, and a null result throws
 * NullPointerException.
 */
package app.prinotia.injection;

import cards.lists.PaddingProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyFactory implements Factory {
  private final ListLayoutModule module;

  public DependencyFactory(ListLayoutModule module) {
    this.module = module;
  }

  @Override
  public PaddingProvider get() {
    return provideDependency(module);
  }

  public static DependencyFactory create(ListLayoutModule module) {
    return new DependencyFactory(module);
  }

  public static PaddingProvider provideDependency(ListLayoutModule module) {
    return Preconditions.checkNotNullFromProvides(module.createListPaddingProvider());
  }
}
