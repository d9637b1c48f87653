/*
 * Exposes the SaveMediaService held by a MediaDependencies component, with a NullPointerException
 * if the component yields null.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.saved.SaveMediaService;

public abstract class ProvideCacheFactory implements Factory<SaveMediaService> {
  public static SaveMediaService provide(MediaDependencies component) {
    return Preconditions.checkNotNullFromProvides(component.getSaveMediaService());
  }
}
