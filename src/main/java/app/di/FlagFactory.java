package app.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory class for creating a boolean flag based on the app component.
 */
public final class FlagFactory implements Factory {
  /**
   * Produces a Boolean that the module derives from the AppComponent.
   */
  public final AppModule component;
  public final Provider<AppComponent> requestProvider;

  /**
   * Constructor for FlagFactory.
   *
   * @param component The AppModule instance
   * @param request The AppComponent provider
   */
  public FlagFactory(AppModule component, Provider<AppComponent> request) {
    this.component = component;
    this.requestProvider = request;
  }

  @Override
  public Boolean get() {
    // The primitive from provideFlag is autoboxed to Boolean here.
    return provideFlag(component, requestProvider.get());
  }

  /**
   * Creates a new instance of FlagFactory.
   *
   * @param component The AppModule instance
   * @param request The AppComponent provider
   * @return A new FlagFactory instance
   */
  public static FlagFactory create(AppModule component, Provider<AppComponent> request) {
    return new FlagFactory(component, request);
  }

  /**
   * Provides a boolean flag value.
   *
   * @param instance The AppModule instance
   * @param component The AppComponent instance
   * @return The boolean flag value
   */
  public static boolean provideFlag(AppModule instance, AppComponent component) {
    // Unlike the other provider methods here, the result is returned directly without passing
    // through checkNotNullFromProvides.
    return instance.getFlag(component);
  }
}
