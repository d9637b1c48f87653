/*
 * Supplies a GroupContext.Builder by asking TelemetryModule.createAbcGroupContextBuilder for one,
 * with a null result rejected. ProcessorProviderFactory takes a GroupContext.Builder as its second
 * input.
 */
package app.prinotia.injection;

import app.telemetry.GroupContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProviderFactory implements Factory<GroupContext.Builder> {
  public final TelemetryModule module;

  public AdapterProviderFactory(TelemetryModule module) {
    this.module = module;
  }

  @Override
  public GroupContext.Builder get() {
    return provideAdapter(module);
  }

  public static AdapterProviderFactory create(TelemetryModule module) {
    return new AdapterProviderFactory(module);
  }

  public static GroupContext.Builder provideAdapter(TelemetryModule instance) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException when the module returns
    // null, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.createAbcGroupContextBuilder());
  }
}
