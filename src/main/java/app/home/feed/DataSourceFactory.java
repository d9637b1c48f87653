/*
 * Exposes the NavigationPersonalizationRepository that ContentViewSource holds. get() calls
 * provideDataSource, which reads navigationRepository() with no other inputs.
 */
package app.home.feed;

import app.personalization.NavigationPersonalizationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory<NavigationPersonalizationRepository> {
  private final ContentViewSource module;

  public DataSourceFactory(ContentViewSource module) {
    this.module = module;
  }

  public static DataSourceFactory create(ContentViewSource module) {
    return new DataSourceFactory(module);
  }

  public static NavigationPersonalizationRepository provideDataSource(ContentViewSource instance) {
    // A null repository from the module throws NullPointerException here. NavigatorFactory in this
    // package also takes this type as one of its inputs.
    return Preconditions.checkNotNullFromProvides(instance.navigationRepository());
  }

  @Override public NavigationPersonalizationRepository get() {
    return provideDataSource(module);
  }
}
