package app.di;

import courier.Courier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

/**
 * Factory class for creating error handler listeners.
 */
public final class ListenerFactory implements Factory {
  /**
   * Yields a Function1 taking a Throwable, built by the module as an error handler.
   */
  public final OneIdModule component;
  /**
   * Never resolved in this class, so when the courier is obtained is up to the module.
   */
  public final Provider<Courier> providerRefProvider;

  /**
   * Constructor for ListenerFactory.
   *
   * @param component The OneIdModule instance
   * @param providerRef Provider for Courier
   */
  public ListenerFactory(
      OneIdModule component,
      Provider<Courier> providerRef) {
    this.component = component;
    this.providerRefProvider = providerRef;
  }

  @Override
  public Function1<Throwable, Object> get() {
    // The provider itself is passed, not its value.
    return provideListener(component, providerRefProvider);
  }

  /**
   * Creates a new instance of ListenerFactory.
   *
   * @param component The OneIdModule instance
   * @param providerRef Provider for Courier
   * @return A new ListenerFactory instance
   */
  public static ListenerFactory create(
      OneIdModule component,
      Provider<Courier> providerRef) {
    return new ListenerFactory(component, providerRef);
  }

  /**
   * Provides a Function1 instance for error handling.
   *
   * @param instance The OneIdModule instance
   * @param providerRef Provider for Courier
   * @return The error handler function
   */
  public static Function1<Throwable, Object> provideListener(
      OneIdModule instance,
      javax.inject.Provider<Courier> providerRef) {
    // The dagger Provider is accepted here, where a javax.inject.Provider is declared.
    return (Function1) Preconditions.checkNotNullFromProvides(
        instance.provideErrorHandler(providerRef));
  }
}
