/*
 * Supplies a DefaultLazyContainerScrollStateProvider from
 * ComponentModule.provideScrollStateProvider, which takes no arguments. get() calls the static
 * provideRepository each time with the stored module. Nothing is cached, and a null result throws
 * NullPointerException.
 */
package app.di8;

import cards.lists.DefaultLazyContainerScrollStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements
    Factory<DefaultLazyContainerScrollStateProvider> {
  public final ComponentModule module;

  public RepositoryFactory(ComponentModule module) {
    this.module = module;

  }

  public static RepositoryFactory create(ComponentModule module) {
    return new RepositoryFactory( module);
  }

  public static DefaultLazyContainerScrollStateProvider provideRepository(
      ComponentModule instance) {
    return Preconditions.checkNotNull(instance.provideScrollStateProvider());
  }

  @Override
  public DefaultLazyContainerScrollStateProvider get() {
    return provideRepository(module);
  }
}
