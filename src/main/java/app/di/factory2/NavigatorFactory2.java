package app.di.factory2;

import entity.layout.view.ZalraTiaConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ZalraTiaConfiguration that ActivityPresenterFactory takes through its
 * configurationProvider.
 */
public final class NavigatorFactory2 implements Factory {
  public final Banner module;

  public NavigatorFactory2(Banner module) {
    this.module = module;
  }

  public static NavigatorFactory2 create(Banner module) {
    return new NavigatorFactory2(module);
  }

  /**
   * No inputs besides the module. The result passes through checkNotNullFromProvides.
   */
  public static ZalraTiaConfiguration provideNavigator(Banner instance) {
    return Preconditions.checkNotNullFromProvides(instance.createConfiguration());
  }

  @Override
  public ZalraTiaConfiguration get() {
    return provideNavigator(module);
  }
}
