package app.di;

import app.content.Validator;

import di.network.NetworkComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for creating Validator instances from a NetworkComponent.
 */
public final class ValidatorFactory implements Factory {
  /**
   * Produces a Validator from a NetworkComponent through the module's JSON parser method.
   */
  public final ComponentModule component;
  public final Provider<NetworkComponent> requestProvider;
  
  /**
   * Constructor for ValidatorFactory.
   *
   * @param component The ComponentModule instance
   * @param request Provider for NetworkComponent
   */
  public ValidatorFactory(ComponentModule component,
      Provider<NetworkComponent> request) {
    this.component = component;
    this.requestProvider = request;
  }

  @Override
  public Validator get() {
    return provideValidator(component, requestProvider.get());
  }

  /**
   * Creates a new instance of ValidatorFactory.
   *
   * @param component The ComponentModule instance
   * @param request Provider for NetworkComponent
   * @return A new ValidatorFactory instance
   */
  public static ValidatorFactory create(ComponentModule component,
      Provider<NetworkComponent> request) {
    return new ValidatorFactory(component, request);
  }

  /**
   * Provides a Validator instance.
   *
   * @param instance The ComponentModule instance
   * @param component The NetworkComponent instance
   * @return The Validator instance
   */
  public static Validator provideValidator(ComponentModule instance,
      NetworkComponent component) {
    // The NetworkComponent is fetched from its provider on each get() before this runs. Here
    // instance is the module and component is the NetworkComponent.
    return (Validator) Preconditions.checkNotNullFromProvides(
        instance.provideJsonParser(component));
  }
}
