/*
 * Reads the MediaService from a MediaDependencies component, throwing NullPointerException when
 * the component returns null.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.streaming.MediaService;

public abstract class ProvideSchedulerFactory implements Factory<MediaService> {
  public static MediaService provide(MediaDependencies component) {
    return Preconditions.checkNotNullFromProvides(component.getMediaService());
  }
}
