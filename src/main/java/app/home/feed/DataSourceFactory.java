package app.home.feed;

import app.personalization.NavigationPersonalizationRepository;
import provision.Factory;
import provision.Preconditions;

public final class DataSourceFactory implements Factory<NavigationPersonalizationRepository> {
  private final ContentViewSource module;

  public DataSourceFactory(ContentViewSource module) {
    this.module = module;
  }

  public static DataSourceFactory create(ContentViewSource module) {
    return new DataSourceFactory(module);
  }

  public static NavigationPersonalizationRepository provideDataSource(ContentViewSource instance) {
    return Preconditions.checkNonNull(instance.navigationRepository());
  }

  @Override public NavigationPersonalizationRepository get() {
    return provideDataSource(module);
  }
}
