/*
 * Supplies an Observable from PrinoTiaModule2.provideComponentUpdates, given an
 * ActivityMviComponent and PrinoTiaArguments. Every get() reads both providers and calls the
 * module again, so whether the same stream object comes back is up to the module. A null result
 * throws NullPointerException.
 */
package app.prinotia.injection;

import app.di6.ActivityMviComponent;
import prinotia.PrinoTiaArguments;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.Observable;

public final class StreamFactory2 implements Factory {
  private final PrinoTiaModule2 module;

  private final Provider<ActivityMviComponent> schedulerProvider;

  private final Provider<PrinoTiaArguments> controllerProvider;

  public StreamFactory2(PrinoTiaModule2 module,
      Provider<ActivityMviComponent> schedulerProvider,
      Provider<PrinoTiaArguments> controllerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.controllerProvider = controllerProvider;
  }

  /**
   * Returns the raw Observable type, so the element type is not checked here.
   */
  @Override
  public Observable get() {
    return provideStream(module, schedulerProvider.get(), controllerProvider.get());
  }

  public static StreamFactory2 create(PrinoTiaModule2 module,
      Provider<ActivityMviComponent> schedulerProvider,
      Provider<PrinoTiaArguments> controllerProvider) {
    return new StreamFactory2(module, schedulerProvider, controllerProvider);
  }

  public static Observable provideStream(PrinoTiaModule2 module,
      ActivityMviComponent scheduler, PrinoTiaArguments controller) {
    return Preconditions.checkNotNullFromProvides(module.provideComponentUpdates(scheduler, controller));
  }
}
