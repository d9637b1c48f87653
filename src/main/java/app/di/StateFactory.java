package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces a ComponentSurface from a ComponentWithExtras, which is the type HandlerFactory
 * produces.
 */
public final class StateFactory implements Factory {
  public final AppServicesModule component;
  public final Provider<ComponentWithExtras> requestProvider;

  public StateFactory(
      AppServicesModule component,
      Provider<ComponentWithExtras> stateProvider) {
    this.component = component;
    this.requestProvider = stateProvider;
  }

  @Override
  public ComponentSurface get() {
    return provideState(component, requestProvider.get());
  }

  /**
   * Creates a new instance of StateFactory.
   *
   * @param component The AppServicesModule instance
   * @param requestProvider The ComponentWithExtras provider
   * @return A new StateFactory instance
   */
  public static StateFactory create(
      AppServicesModule component,
      Provider<ComponentWithExtras> requestProvider) {
    return new StateFactory(component, requestProvider);
  }

  /**
   * Provides a ComponentSurface instance.
   *
   * @param instance The AppServicesModule instance
   * @param state The ComponentWithExtras instance
   * @return The ComponentSurface instance
   */
  public static ComponentSurface provideState(
      AppServicesModule instance,
      ComponentWithExtras state) {
    // Delegates to provideTelxComponent. Each call passes the component just obtained from the
    // provider.
    return (ComponentSurface) Preconditions.checkNotNullFromProvides(
        instance.provideTelxComponent(state));
  }
}
