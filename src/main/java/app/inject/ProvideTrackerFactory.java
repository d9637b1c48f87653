/*
 * Feeds a SaveMediaService, such as the one ProvideCacheFactory reads, to
 * ServicesModule.provideSaveMedia and rejects a null PlayerComponent with NullPointerException.
 */
package app.inject;

import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.saved.SaveMediaService;

public abstract class ProvideTrackerFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance, SaveMediaService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideSaveMedia(service));
  }
}
