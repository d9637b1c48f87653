/*
 * Supplies PrinoTiaArguments that PrinoTiaModule derives from a PrinoTiaToolbarFragment. get()
 * takes the fragment from its provider each time and delegates to provideChannel.
 */
package app.home.feed;

import app.prinotia.injection.PrinoTiaModule;
import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaToolbarFragment;
import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelFactory implements Factory<PrinoTiaArguments> {
  private final PrinoTiaModule module;

  /**
   * Held as a provider rather than a value, so the fragment is requested only when get() runs.
   */
  private final Provider<PrinoTiaToolbarFragment> toolbarFragmentProvider;

  public ChannelFactory(PrinoTiaModule module,
      Provider<PrinoTiaToolbarFragment> toolbarFragmentProvider) {
    this.module = module;
    this.toolbarFragmentProvider = toolbarFragmentProvider;
  }

  public static ChannelFactory create(PrinoTiaModule module,
      Provider<PrinoTiaToolbarFragment> toolbarFragmentProvider) {
    return new ChannelFactory(module, toolbarFragmentProvider);
  }

  public static PrinoTiaArguments provideChannel(PrinoTiaModule instance,
      PrinoTiaToolbarFragment toolbarFragment) {
    // The module's provideToolbarConfiguration does the building. A null from it becomes a
    // NullPointerException here instead of a null dependency.
    return Preconditions.checkNotNullFromProvides(instance.provideToolbarConfiguration(toolbarFragment));
  }

  @Override public PrinoTiaArguments get() {
    return provideChannel(module, toolbarFragmentProvider.get());
  }
}
