package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.PlayerMetadataProvider;

/**
 * A static helper that returns the PlayerMetadataProvider from
 * ProviderHolder.providePlayerMetadataProvider and throws a NullPointerException if it is null. No
 * get() is implemented here.
 */
public abstract class PlayerMetadataProviderFactory implements Factory<PlayerMetadataProvider> {
  public static PlayerMetadataProvider providePlayerMetadataProvider(ProviderHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerMetadataProvider());
  }
}
