package app.di;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function2;

/**
 * Factory class for creating Completable instances from the OneID module.
 */
public final class CompletableFactory implements Factory {
  /**
   * The module that builds the Completable. Every get() call invokes it again, so nothing is
   * cached in this factory.
   */
  public final OneIdModule component;
  
  public final Provider<Courier> requestProvider;
  
  public final Provider<ServiceSubcomponent> sourceProvider;
  
  public final Provider<Function2<?, ?, ?>> functionProvider;
  
  public CompletableFactory(OneIdModule component,
      Provider<Courier> requestProvider, Provider<ServiceSubcomponent> sourceProvider,
      Provider<Function2<?, ?, ?>> functionProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
    this.sourceProvider = sourceProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public Completable get() {
    // Providers are resolved left to right on every call: the courier first, then the component,
    // then the function.
    return provideCompletable(component, requestProvider.get(), sourceProvider.get(), functionProvider.get());
  }

  /**
   * Creates a new instance of CompletableFactory.
   *
   * @param component The OneID module
   * @param request The courier provider
   * @param source The app component provider
   * @param function The function provider
   * @return A new CompletableFactory instance
   */
  public static CompletableFactory create(OneIdModule component,
      Provider<Courier> request, Provider<ServiceSubcomponent> source,
      Provider<Function2<?, ?, ?>> function) {
    return new CompletableFactory(component, request, source, function);
  }

  /**
   * Provides a Completable instance using the given parameters.
   *
   * @param instance The OneID module
   * @param request The courier
   * @param source The app component
   * @param function The function handler
   * @return The Completable instance
   */
  public static Completable provideCompletable(OneIdModule instance, Courier request,
      ServiceSubcomponent source, Function2<?, ?, ?> function) {
    // Static, so a caller holding plain values can build the Completable without a factory.
    // Arguments go to the module unchanged and in order.
    return (Completable) Preconditions.checkNotNullFromProvides(
        instance.provideOneIdListener(request, source, (Function2) function));
  }
}
