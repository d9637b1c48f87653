/*
 * Supplies a Kotlin Function2 produced by MviModule.createViewErrorHandler from a Courier. get()
 * resolves the Courier provider and asks the module on each call.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import courier.Courier;

import kotlin.jvm.functions.Function2;

public final class BinaryFunctionFactory implements Factory {
  public final MviModule module;

  public final Provider<Courier> courierProvider;

  public BinaryFunctionFactory(MviModule module, Provider<Courier> courierProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
  }

  public static BinaryFunctionFactory create(MviModule module,
      Provider<Courier> courierProvider) {
    return new BinaryFunctionFactory(module, courierProvider);
  }

  public static Function2 provideBinaryFunction(MviModule instance, Courier courier) {
    // The module's result is only cast to the raw Function2. A null result makes
    // checkNotNullFromProvides throw NullPointerException.
    return (Function2) Preconditions.checkNotNullFromProvides(instance.createViewErrorHandler(courier));
  }

  @Override
  public Function2 get() {
    return provideBinaryFunction(module, courierProvider.get());
  }
}
