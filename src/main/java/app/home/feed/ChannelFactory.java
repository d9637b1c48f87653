package app.home.feed;

import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaToolbarFragment;
import dagger.internal.Provider;
import provision.Factory;
import provision.Preconditions;

public final class ChannelFactory implements Factory<PrinoTiaArguments> {
  private final PrinoTiaFactory module;

  private final Provider<PrinoTiaToolbarFragment> toolbarFragmentProvider;

  public ChannelFactory(PrinoTiaFactory module,
      Provider<PrinoTiaToolbarFragment> toolbarFragmentProvider) {
    this.module = module;
    this.toolbarFragmentProvider = toolbarFragmentProvider;
  }

  public static ChannelFactory create(PrinoTiaFactory module,
      Provider<PrinoTiaToolbarFragment> toolbarFragmentProvider) {
    return new ChannelFactory(module, toolbarFragmentProvider);
  }

  public static PrinoTiaArguments provideChannel(PrinoTiaFactory instance,
      PrinoTiaToolbarFragment toolbarFragment) {
    return Preconditions.checkNonNull(instance.getFeedArguments(toolbarFragment));
  }

  @Override public PrinoTiaArguments get() {
    return provideChannel(module, toolbarFragmentProvider.get());
  }
}
