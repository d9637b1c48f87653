/*
 * Gives the AppSessionComponent to ServicesModule.provideCastService and returns its
 * PlayerComponent, with NullPointerException for a null result.
 */
package app.inject;

import component.PlayerComponent;
import app.di.AppSessionComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideStorageFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance, AppSessionComponent component) {
    return Preconditions.checkNotNullFromProvides(instance.provideCastService(component));
  }
}
