/*
 * Returns the PlayerComponent from ServicesModule.provideDefaultAccessibility, which needs no
 * inputs, throwing NullPointerException if it is null.
 */
package app.inject;

import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSessionFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultAccessibility());
  }
}
