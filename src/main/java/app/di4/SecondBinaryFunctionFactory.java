/*
 * Supplies a Kotlin Function2 from MviModule.createViewModelErrorHandler, using a Courier from a
 * provider. get() resolves the Courier and calls the module on each call.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import courier.Courier;

import kotlin.jvm.functions.Function2;

public final class SecondBinaryFunctionFactory implements Factory {
  public final MviModule module;

  public final Provider<Courier> courierProvider;

  public SecondBinaryFunctionFactory(MviModule module, Provider<Courier> courierProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
  }

  public static SecondBinaryFunctionFactory create(MviModule module,
      Provider<Courier> courierProvider) {
    return new SecondBinaryFunctionFactory(module, courierProvider);
  }

  public static Function2 provideSecondBinaryFunction(MviModule instance, Courier courier) {
    // Has the same shape as BinaryFunctionFactory but calls createViewModelErrorHandler rather
    // than createViewErrorHandler. A null result makes checkNotNullFromProvides throw
    // NullPointerException.
    return (Function2) Preconditions.checkNotNullFromProvides(instance.createViewModelErrorHandler(courier));
  }

  @Override
  public Function2 get() {
    return provideSecondBinaryFunction(module, courierProvider.get());
  }
}
