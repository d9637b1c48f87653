/*
 * Returns the PlayerComponent from ServicesModule.provideVolumeController, needing no input
 * besides the module, and throws NullPointerException if it is null.
 */
package app.inject;

import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideContextFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVolumeController());
  }
}
