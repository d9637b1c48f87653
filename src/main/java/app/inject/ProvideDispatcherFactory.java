/*
 * Returns the PlayerComponent from ServicesModule.provideDefaultPlayerSettings, which takes no
 * arguments; a null result raises NullPointerException.
 */
package app.inject;

import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideDispatcherFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultPlayerSettings());
  }
}
