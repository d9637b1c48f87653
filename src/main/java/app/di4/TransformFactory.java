/*
 * Supplies a Kotlin Function1 from MviModule.createViewModelExceptionHandler, built from an
 * MviStore, a Courier and a Function0, each taken from its own provider. get() resolves them in
 * that order and passes them to the static provideTransform, calling the module on every get().
 */
package app.di4;

import courier.Courier;
import app.mvi.MviStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TransformFactory implements Factory {
  public final MviModule module;

  public final Provider<MviStore> storeProvider;

  public final Provider<Courier> courierProvider;

  public final Provider<Function0> functionProvider;

  public TransformFactory(MviModule module, Provider<MviStore> storeProvider,
      Provider<Courier> courierProvider, Provider<Function0> functionProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.courierProvider = courierProvider;
    this.functionProvider = functionProvider;
  }

  public static TransformFactory create(MviModule module, Provider<MviStore> storeProvider,
      Provider<Courier> courierProvider, Provider<Function0> functionProvider) {
    return new TransformFactory(module, storeProvider, courierProvider, functionProvider);
  }

  public static Function1 provideTransform(MviModule instance, MviStore store, Courier courier,
      Function0 function0) {
    // The arguments go in the order store, courier, function, which is the parameter order of
    // createViewModelExceptionHandler. A null Function1 makes checkNotNullFromProvides throw
    // NullPointerException.
    return (Function1) Preconditions.checkNotNullFromProvides(instance.createViewModelExceptionHandler(store, courier, function0));
  }

  @Override
  public Function1 get() {
    return provideTransform(module, storeProvider.get(), courierProvider.get(), functionProvider.get());
  }
}
