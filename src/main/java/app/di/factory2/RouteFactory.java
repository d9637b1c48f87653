/*
 * Supplies a ScreenComponent assembled by ComponentFactory.buildComponent from a
 * ScreenComponent.Builder, the ExtendedPlayerDependencies and a ContentViewSource. get resolves
 * the three providers in order on each call, casts them and passes them by position. A null
 * component from buildComponent throws NullPointerException. The string, flag, registry and
 * store-owner factories here read from the same ContentViewSource type.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouteFactory implements Factory {
  public final ComponentFactory module;

  public final Provider provider1;

  public final Provider provider2;

  public final Provider provider3;

  public RouteFactory(ComponentFactory module, Provider provider1, Provider provider2,
      Provider provider3) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  @Override
  public ScreenComponent get() {
    return provideRoute(module, (ScreenComponent.Builder) provider1.get(), (ExtendedPlayerDependencies) provider2.get(), (ContentViewSource) provider3.get());
  }

  public static RouteFactory create(ComponentFactory module, Provider provider1,
      Provider provider2, Provider provider3) {
    return new RouteFactory(module, provider1, provider2, provider3);
  }

  public static ScreenComponent provideRoute(ComponentFactory module, ScreenComponent.Builder builder,
      ExtendedPlayerDependencies dependencies, ContentViewSource contentViewSource) {
    return Preconditions.checkNotNullFromProvides(module.buildComponent(builder, dependencies, contentViewSource));
  }
}
