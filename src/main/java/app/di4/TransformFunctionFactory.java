/*
 * Supplies a raw Function1 built by MviModule.createViewExceptionHandler from an MviView, a
 * Courier and a Function0 fallback. get reads all three providers on every call, and the static
 * provideTransformFunction performs the module call and the null check.
 */
package app.di4;

import courier.Courier;
import app.mvi.MviView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TransformFunctionFactory implements Factory<Function1> {
  public final MviModule module;

  public final Provider<MviView> stateProvider;

  public final Provider<Courier> schedulerProvider;

  /**
   * Function0 is a raw type here, so a zero-argument function with any return type is accepted
   * without generic checking.
   */
  public final Provider<Function0> fallbackProvider;

  public TransformFunctionFactory(MviModule module, Provider<MviView> stateProvider,
      Provider<Courier> schedulerProvider, Provider<Function0> fallbackProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.schedulerProvider = schedulerProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public Function1 get() {
    return provideTransformFunction(module, stateProvider.get(), schedulerProvider.get(), fallbackProvider.get());
  }

  public static TransformFunctionFactory create(MviModule module, Provider<MviView> stateProvider,
      Provider<Courier> schedulerProvider, Provider<Function0> fallbackProvider) {
    return new TransformFunctionFactory(module, stateProvider, schedulerProvider, fallbackProvider);
  }

  public static Function1 provideTransformFunction(MviModule instance, MviView state,
      Courier scheduler, Function0 fallback) {
    // The module's parameter order is state, scheduler, fallback; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createViewExceptionHandler(state, scheduler, fallback));
  }
}
