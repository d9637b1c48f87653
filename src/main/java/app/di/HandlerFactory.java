package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a ComponentWithExtras.Builder into a built component through buildTelxSubcomponent. A
 * builder is fetched on each get().
 */
public final class HandlerFactory implements Factory {
  public final AppServicesModule component;

  public final Provider<ComponentWithExtras.Builder> requestProvider;
  
  public HandlerFactory(
      AppServicesModule component,
      Provider<ComponentWithExtras.Builder> requestProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
  }
  
  @Override
  public ComponentWithExtras get() {
    return provideHandler(component, requestProvider.get());
  }

  /**
   * Creates a new instance of HandlerFactory.
   *
   * @param component The AppServicesModule instance
   * @param request The ComponentWithExtras.Builder provider
   * @return A new HandlerFactory instance
   */
  public static HandlerFactory create(AppServicesModule component, 
                                    Provider<ComponentWithExtras.Builder> request) {
    return new HandlerFactory(component, request);
  }

  /**
   * Provides a ComponentWithExtras instance.
   *
   * @param instance The AppServicesModule instance
   * @param componentBuilder The ComponentWithExtras.Builder instance
   * @return The ComponentWithExtras instance
   */
  public static ComponentWithExtras provideHandler(AppServicesModule instance, 
                                                 ComponentWithExtras.Builder componentBuilder) {
    // Each call builds from whatever builder the provider returns, so repeated calls can yield
    // separate components.
    return (ComponentWithExtras) Preconditions.checkNotNullFromProvides(
        instance.buildTelxSubcomponent(componentBuilder));
  }
}
