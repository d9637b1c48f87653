package app.di.factory2;

import entity.layout.view.ZalraTiaConfiguration;

import na0.d;
import na0.f;

/**
 * Supplies the ZalraTiaConfiguration that ActivityPresenterFactory takes through its
 * configurationProvider.
 */
public final class NavigatorFactory2 implements d {
  public final Banner module;

  public NavigatorFactory2(Banner module) {
    this.module = module;
  }

  public static NavigatorFactory2 create(Banner module) {
    return new NavigatorFactory2(module);
  }

  /**
   * No inputs besides the module. The result passes through f.e.
   */
  public static ZalraTiaConfiguration provideNavigator(Banner instance) {
    return f.e(instance.createConfiguration());
  }

  @Override
  public ZalraTiaConfiguration get() {
    return provideNavigator(module);
  }
}
