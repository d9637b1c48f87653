/*
 * Yields the PlayerComponent built by ServicesModule.provideTrackSelector, with
 * NullPointerException in place of a null result.
 */
package app.inject;

import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideConfigFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackSelector());
  }
}
