package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import entity.ViewEntity;

/**
 * The result is a raw Function1, so its argument and result types go unchecked.
 */
public final class ProvideFunctionFactory implements na0.d {
  public final ComponentComposeModule module;

  public final Provider<ViewEntity> linkProvider;

  public ProvideFunctionFactory(ComponentComposeModule module, Provider<ViewEntity> linkProvider) {
    this.module = module;
    this.linkProvider = linkProvider;
  }

  @Override
  public Function1 get() {
    return provideFunction(module, linkProvider.get());
  }

  public static ProvideFunctionFactory create(
      ComponentComposeModule module, Provider<ViewEntity> linkProvider) {
    return new ProvideFunctionFactory(module, linkProvider);
  }

  /**
   * linkProvider is read on each get, so the current ViewEntity is passed.
   */
  public static Function1 provideFunction(ComponentComposeModule instance, ViewEntity link) {
    return na0.f.e(instance.provideDeeplinkMapper(link));
  }
}
