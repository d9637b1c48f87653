/*
 * Supplies a Function1 that the module's provideDeeplinkMapper builds from an
 * EntityDeeplinkFactory. get resolves linkProvider and delegates to the static provideFunction,
 * which rejects a null module result with a NullPointerException.
 */
package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import entityview.EntityDeeplinkFactory;

public final class ProvideFunctionFactory implements Factory {
  public final ComponentComposeModule module;

  /**
   * Supplies the EntityDeeplinkFactory argument. Only get reads it; create and the constructor
   * just store it.
   */
  public final Provider<EntityDeeplinkFactory> linkProvider;

  public ProvideFunctionFactory(ComponentComposeModule module, Provider<EntityDeeplinkFactory> linkProvider) {
    this.module = module;
    this.linkProvider = linkProvider;
  }

  @Override
  public Function1 get() {
    return provideFunction(module, linkProvider.get());
  }

  /**
   * Returns a new factory on each call and resolves nothing.
   */
  public static ProvideFunctionFactory create(
      ComponentComposeModule module, Provider<EntityDeeplinkFactory> linkProvider) {
    return new ProvideFunctionFactory(module, linkProvider);
  }

  /**
   * linkProvider is read on each get, so the current EntityDeeplinkFactory is passed.
   */
  public static Function1 provideFunction(ComponentComposeModule instance, EntityDeeplinkFactory link) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeeplinkMapper(link));
  }
}
