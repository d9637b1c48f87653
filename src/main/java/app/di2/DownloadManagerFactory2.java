/*
 * Static helper that has a PersonalizationModule build a PersonalizationRepository from a
 * FollowRepository, and throws NullPointerException if the module returns null.
 */
package app.di2;

import follow.FollowRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import personalization.PersonalizationRepository;

public abstract class DownloadManagerFactory2 implements Factory<PersonalizationRepository> {
  public static PersonalizationRepository providePersonalizationRepository(
      PersonalizationModule module, FollowRepository followRepository) {
    return Preconditions.checkNotNullFromProvides(
        module.providePersonalizationRepository(followRepository));
  }
}
