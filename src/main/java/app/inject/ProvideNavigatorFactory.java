package app.inject;

import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideNavigatorFactory implements Factory<PlayerComponent> {
  /**
   * Takes no input besides the module, so the module alone decides what is returned.
   */
  public static PlayerComponent provide(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFocusState());
  }
}
