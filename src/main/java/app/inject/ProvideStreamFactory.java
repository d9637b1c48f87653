/*
 * Combines a MediaMetadataRepository, such as the one ProvideAccessibilityPolicyFactory returns,
 * with a PlayerContext in ServicesModule.provideMetadataSource, throwing NullPointerException if
 * the PlayerComponent is null.
 */
package app.inject;

import component.PlayerComponent;
import context.PlayerContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.metadata.MediaMetadataRepository;

public abstract class ProvideStreamFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance, MediaMetadataRepository repository,
                                        PlayerContext playerContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetadataSource(repository, playerContext));
  }
}
