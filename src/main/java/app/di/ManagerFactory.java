package app.di;

import app.config.ApplicationConfigurationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for providing an ApplicationConfigurationManager instance.
 */
public final class ManagerFactory implements Factory {
  /**
   * Needs only the module. The configuration manager takes no injected inputs at this level.
   */
  public final AppModule component;

  /**
   * Constructor for ManagerFactory.
   *
   * @param component The AppModule instance
   */
  public ManagerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public ApplicationConfigurationManager get() {
    return provideManager(component);
  }

  /**
   * Creates a new instance of ManagerFactory.
   *
   * @param component The AppModule instance
   * @return A new ManagerFactory instance
   */
  public static ManagerFactory create(AppModule component) {
    return new ManagerFactory(component);
  }

  /**
   * Provides an ApplicationConfigurationManager instance.
   *
   * @param instance The AppModule instance
   * @return The ApplicationConfigurationManager instance
   */
  public static ApplicationConfigurationManager provideManager(AppModule instance) {
    // Every get() asks the module again, so any instance sharing is decided by AppModule.
    return (ApplicationConfigurationManager) Preconditions.checkNotNullFromProvides(
        instance.getManager());
  }
}
