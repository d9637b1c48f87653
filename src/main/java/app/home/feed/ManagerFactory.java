/*
 * Exposes the DownloadPersonalizationRepository that ContentViewSource holds. get() goes through
 * provideManager, which only reads downloadRepository().
 */
package app.home.feed;

import app.personalization.DownloadPersonalizationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerFactory implements Factory<DownloadPersonalizationRepository> {
  private final ContentViewSource module;

  public ManagerFactory(ContentViewSource module) {
    this.module = module;
  }

  public static ManagerFactory create(ContentViewSource module) {
    return new ManagerFactory(module);
  }

  public static DownloadPersonalizationRepository provideManager(ContentViewSource instance) {
    // A null repository from the module throws NullPointerException here. NavigatorFactory in this
    // package takes this type among its inputs.
    return Preconditions.checkNotNullFromProvides(instance.downloadRepository());
  }

  @Override public DownloadPersonalizationRepository get() {
    return provideManager(module);
  }
}
