/*
 * Supplies the AppConfig returned by getBreadCrumber on an ExtendedPlayerDependencies instance,
 * reading it again on each get. A null value throws NullPointerException, so consumers of this
 * binding always receive a non-null AppConfig.
 */
package app.di.factory2;

import app.analytics3.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory implements Factory {
  public final ExtendedPlayerDependencies module;

  public NavigatorFactory(ExtendedPlayerDependencies module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return provideNavigator(module);
  }

  public static NavigatorFactory create(ExtendedPlayerDependencies module) {
    return new NavigatorFactory(module);
  }

  public static AppConfig provideNavigator(ExtendedPlayerDependencies instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBreadCrumber());
  }
}
