/*
 * Dagger factory for DownloadPersonalizationRepository. It has no Provider inputs; provide calls
 * ServiceModule.provideBookmarkMapper and throws NullPointerException on null.
 */
package app.prinotia;

import app.personalization.DownloadPersonalizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileFactory implements Factory<DownloadPersonalizationRepository> {
  public final ServiceModule store;

  public ProfileFactory(ServiceModule store) {
    this.store = store;
  }

  @Override
  public DownloadPersonalizationRepository get() {
    return provide(store);
  }

  public static ProfileFactory create(ServiceModule store) {
    return new ProfileFactory(store);
  }

  public static DownloadPersonalizationRepository provide(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarkMapper());
  }
}
