/*
 * Reads the MediaMetadataRepository held by a MediaDependencies component, throwing
 * NullPointerException if the component returns null.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.metadata.MediaMetadataRepository;

public abstract class ProvideAccessibilityPolicyFactory implements Factory<MediaMetadataRepository> {
  public static MediaMetadataRepository provide(MediaDependencies component) {
    return Preconditions.checkNotNullFromProvides(component.getMediaMetadataRepository());
  }
}
