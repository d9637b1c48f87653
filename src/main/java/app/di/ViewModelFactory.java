package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating ComponentFactoryHolder instances.
 */
public final class ViewModelFactory implements Factory {
  /**
   * Produces a ComponentFactoryHolder. The builder provider is resolved on each get(), so each
   * call hands the module a builder from that provider.
   */
  public final AppModule component;
  
  public final Provider<ComponentFactoryHolder.Builder> requestProvider;
  
  /**
   * Constructor for ViewModelFactory.
   *
   * @param component The AppModule instance
   * @param request The ComponentFactoryHolder.Builder provider
   */
  public ViewModelFactory(
      AppModule component,
      Provider<ComponentFactoryHolder.Builder> request) {
    this.component = component;
    this.requestProvider = request;
  }

  @Override
  public ComponentFactoryHolder get() {
    return provideViewModel(component, requestProvider.get());
  }

  /**
   * Creates a new instance of ViewModelFactory.
   *
   * @param component The AppModule instance
   * @param request The ComponentFactoryHolder builder provider
   * @return A new ViewModelFactory instance
   */
  public static ViewModelFactory create(
      AppModule component,
      Provider<ComponentFactoryHolder.Builder> request) {
    return new ViewModelFactory(component, request);
  }

  /**
   * Provides a ComponentFactoryHolder instance.
   *
   * @param instance The AppModule instance
   * @param request The ComponentFactoryHolder builder
   * @return The ComponentFactoryHolder instance
   */
  public static ComponentFactoryHolder provideViewModel(
      AppModule instance,
      ComponentFactoryHolder.Builder request) {
    // The module turns the builder into the holder. This class passes the builder in without
    // touching it.
    return (ComponentFactoryHolder) Preconditions.checkNotNullFromProvides(
        instance.getComponentFactoryHolder(request));
  }
}
