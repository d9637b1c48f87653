package app.inject;

import component.PlayerComponent;
import internal.Factory;
import internal.Preconditions;

public abstract class ProvideContextFactory implements Factory<PlayerComponent> {
  /**
   * No input but the module; provideVolumeController is asked again on each call.
   */
  public static PlayerComponent provide(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVolumeController());
  }
}
