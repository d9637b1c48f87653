/*
 * Holds only a static helper that asks FeatureModule for its MediaService, throwing
 * NullPointerException if the module returns null.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.streaming.MediaService;

public abstract class FeatureModule_MediaServiceFactory implements Factory<MediaService> {
  public static MediaService mediaService(FeatureModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.mediaService());
  }
}
