/*
 * Produces a Courier from TelemetryModule.createTelemetryComponent, given an ActivityMviComponent
 * and a GroupContext.Builder. The builder type is what AdapterProviderFactory yields from the same
 * module type. Both inputs are fetched at each get(), the activity component first.
 */
package app.prinotia.injection;

import courier.Courier;
import app.di6.ActivityMviComponent;
import app.telemetry.GroupContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProcessorProviderFactory implements Factory<Courier> {
  public final TelemetryModule module;

  public final Provider<ActivityMviComponent> firstProvider;

  /**
   * The builder arrives as a value on each call and this factory never stores it, so whether calls
   * share one builder depends on the binding that supplies it.
   */
  public final Provider<GroupContext.Builder> secondProvider;

  public ProcessorProviderFactory(TelemetryModule module,
      Provider<ActivityMviComponent> firstProvider, Provider<GroupContext.Builder> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Courier get() {
    return provideProcessor(module, firstProvider.get(), secondProvider.get());
  }

  public static ProcessorProviderFactory create(TelemetryModule module,
      Provider<ActivityMviComponent> firstProvider, Provider<GroupContext.Builder> secondProvider) {
    return new ProcessorProviderFactory(module, firstProvider, secondProvider);
  }

  public static Courier provideProcessor(TelemetryModule instance,
      ActivityMviComponent activityComponent, GroupContext.Builder contextBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.createTelemetryComponent(activityComponent, contextBuilder));
  }
}
