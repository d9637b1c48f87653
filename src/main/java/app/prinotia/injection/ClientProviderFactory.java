/*
 * Produces the list scroll-state provider from ComposeModule.provideListState. That method takes
 * no inputs, so the factory holds only the module, and get() forwards straight to the static
 * method.
 */
package app.prinotia.injection;

import cards.lists.DefaultLazyContainerScrollStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProviderFactory implements Factory<DefaultLazyContainerScrollStateProvider> {
  public final ComposeModule module;

  public ClientProviderFactory(ComposeModule module) {
    this.module = module;
  }

  @Override
  public DefaultLazyContainerScrollStateProvider get() {
    return provideClient(module);
  }

  public static ClientProviderFactory create(ComposeModule module) {
    return new ClientProviderFactory(module);
  }

  public static DefaultLazyContainerScrollStateProvider provideClient(ComposeModule instance) {
    // A null from provideListState becomes a NullPointerException here instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideListState());
  }
}
