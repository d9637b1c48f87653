/*
 * Turns a PlayerContext, the type ProvideStoreFactory builds, into a PlayerComponent via
 * ServicesModule.provideInteractionMetrics, throwing NullPointerException instead of returning
 * null.
 */
package app.inject;

import component.PlayerComponent;
import context.PlayerContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideStateFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance, PlayerContext playerContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideInteractionMetrics(playerContext));
  }
}
