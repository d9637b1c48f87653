/*
 * Supplies a DefaultFeatureContext.Builder from PrinoTiaModule2.createPlaybackBuilder. No inputs
 * are needed and nothing is cached, so each get() yields whatever the module returns on that call.
 * A null is rejected with NullPointerException.
 */
package app.prinotia.injection;

import app.content.DefaultFeatureContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory implements Factory {
  private final PrinoTiaModule2 module;

  public NavigatorFactory(PrinoTiaModule2 module) {
    this.module = module;
  }

  @Override
  public DefaultFeatureContext.Builder get() {
    return provideNavigator(module);
  }

  public static NavigatorFactory create(PrinoTiaModule2 module) {
    return new NavigatorFactory(module);
  }

  public static DefaultFeatureContext.Builder provideNavigator(PrinoTiaModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.createPlaybackBuilder());
  }
}
