/*
 * Returns the PlayerComponent made by ServicesModule.provideSeekPreview, which takes no inputs; a
 * null result raises NullPointerException.
 */
package app.inject;

import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideBusFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSeekPreview());
  }
}
