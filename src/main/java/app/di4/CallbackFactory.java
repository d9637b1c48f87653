/*
 * Supplies a Kotlin Function0 made by MviModule.createDialogAction from a DialogHelper and a
 * Courier. get() resolves both providers at call time, DialogHelper first, and the static
 * provideCallback passes them on in the same order.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import courier.Courier;

import kotlin.jvm.functions.Function0;

import uihelpers.DialogHelper;

public final class CallbackFactory implements Factory {
  public final MviModule module;

  public final Provider<DialogHelper> dialogHelperProvider;

  public final Provider<Courier> courierProvider;

  public CallbackFactory(MviModule module, Provider<DialogHelper> dialogHelperProvider,
      Provider<Courier> courierProvider) {
    this.module = module;
    this.dialogHelperProvider = dialogHelperProvider;
    this.courierProvider = courierProvider;
  }

  public static CallbackFactory create(MviModule module, Provider<DialogHelper> dialogHelperProvider,
      Provider<Courier> courierProvider) {
    return new CallbackFactory(module, dialogHelperProvider, courierProvider);
  }

  public static Function0 provideCallback(MviModule instance, DialogHelper dialogHelper,
      Courier courier) {
    // A null from createDialogAction makes checkNotNullFromProvides throw NullPointerException, so
    // the returned Function0 is never null.
    return (Function0) Preconditions.checkNotNullFromProvides(instance.createDialogAction(dialogHelper, courier));
  }

  @Override
  public Function0 get() {
    return provideCallback(module, dialogHelperProvider.get(), courierProvider.get());
  }
}
