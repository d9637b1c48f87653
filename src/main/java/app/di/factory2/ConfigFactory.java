/*
 * Supplies the Courier held by an ExtendedPlayerDependencies instance by calling its getCourier on
 * every get. Nothing is cached here, and a null courier throws NullPointerException instead of
 * reaching the caller.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import courier.Courier;

public final class ConfigFactory implements Factory {
  public final ExtendedPlayerDependencies module;

  public ConfigFactory(ExtendedPlayerDependencies module) {
    this.module = module;
  }

  @Override
  public Courier get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(ExtendedPlayerDependencies module) {
    return new ConfigFactory(module);
  }

  public static Courier provideConfig(ExtendedPlayerDependencies instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCourier());
  }
}
