/*
 * Supplies the raw Map returned by the ExperimentsModule's provideKnownExperimentIds. It needs no
 * input beyond the module, runs that method on every get(), and throws if the method yields null.
 */
package app.di2;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapProviderFactory implements Factory {
  public final ExperimentsModule module;

  public MapProviderFactory(ExperimentsModule module) {
    this.module = module;
  }

  public static MapProviderFactory create(ExperimentsModule module) {
    return new MapProviderFactory(module);
  }

  public static Map provideMap(ExperimentsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKnownExperimentIds());
  }

  @Override
  public Map get() {
    return provideMap(module);
  }
}
