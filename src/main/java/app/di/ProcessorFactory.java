package app.di;

import app.monitoring.SentryDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating SentryDelegate instances.
 */
public final class ProcessorFactory implements Factory {
  /**
   * Builds the SentryDelegate that SourceFactory consumes. Needs only the module and the
   * ServiceSubcomponent.
   */
  public final OneIdModule component;
  public final Provider<ServiceSubcomponent> appComponentProvider;

  public ProcessorFactory(OneIdModule module, Provider<ServiceSubcomponent> app) {
    this.component = module;
    this.appComponentProvider = app;
  }

  @Override
  public SentryDelegate get() {
    return provideProcessor(component, appComponentProvider.get());
  }

  /**
   * Creates a new instance of ProcessorFactory.
   *
   * @param component The OneIdModule instance
   * @param app The ServiceSubcomponent provider
   * @return A new ProcessorFactory instance
   */
  public static ProcessorFactory create(
      OneIdModule component, 
      Provider<ServiceSubcomponent> app) {
    return new ProcessorFactory(component, app);
  }

  /**
   * Provides a SentryDelegate instance.
   *
   * @param instance The OneIdModule instance
   * @param app The ServiceSubcomponent instance
   * @return The SentryDelegate instance
   */
  public static SentryDelegate provideProcessor(OneIdModule instance, ServiceSubcomponent app) {
    // A new ServiceSubcomponent is fetched from the provider on each get() and passed to
    // provideSentryWrapper.
    return (SentryDelegate) Preconditions.checkNotNullFromProvides(
        instance.provideSentryWrapper(app));
  }
}
