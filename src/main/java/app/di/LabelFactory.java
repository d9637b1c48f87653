package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for providing the Sentry data source name.
 * Retrieves the data source name from VelmeDexApplicationCoreDependencies.
 */
public final class LabelFactory implements Factory {
  /**
   * Reads the data source name from the dependencies object on every get(). No providers are
   * needed.
   */
  public final VelmeDexApplicationCoreDependencies component;
  
  /**
   * Constructor for LabelFactory.
   * 
   * @param component The VelmeDexApplicationCoreDependencies instance
   */
  public LabelFactory(VelmeDexApplicationCoreDependencies component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideLabel(component);
  }

  /**
   * Creates a new instance of LabelFactory.
   * 
   * @param component The VelmeDexApplicationCoreDependencies instance
   * @return A new LabelFactory instance
   */
  public static LabelFactory create(VelmeDexApplicationCoreDependencies component) {
    return new LabelFactory(component);
  }

  /**
   * Provides the Sentry data source name from the component.
   * 
   * @param instance The VelmeDexApplicationCoreDependencies instance
   * @return The Sentry data source name
   */
  public static String provideLabel(VelmeDexApplicationCoreDependencies instance) {
    // This is the String that SourceFactory expects as its data source name, through an
    // unqualified String provider.
    return (String) Preconditions.checkNotNullFromProvides(
        instance.getSentryDataSourceName());
  }
}
