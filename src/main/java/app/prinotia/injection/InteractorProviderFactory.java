/*
 * Reads feed arguments out of the PrinoTiaToolbarFragment by calling
 * PrinoTiaModule3.readFeedArguments each time get() runs, resolving the fragment first. Because
 * the fragment is fetched per call, the arguments reflect whatever fragment the provider returns
 * at that moment.
 */
package app.prinotia.injection;

import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaToolbarFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * PrinoTiaArguments read from the toolbar fragment by PrinoTiaModule3.readFeedArguments.
 * It yields the same type as ViewProviderFactory, which uses PrinoTiaModule2.
 */
public final class InteractorProviderFactory implements Factory<PrinoTiaArguments> {
  public final PrinoTiaModule3 module;

  public final Provider<PrinoTiaToolbarFragment> provider;

  public InteractorProviderFactory(PrinoTiaModule3 module,
      Provider<PrinoTiaToolbarFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PrinoTiaArguments get() {
    return provideInteractor(module, provider.get());
  }

  public static InteractorProviderFactory create(PrinoTiaModule3 module,
      Provider<PrinoTiaToolbarFragment> provider) {
    return new InteractorProviderFactory(module, provider);
  }

  public static PrinoTiaArguments provideInteractor(PrinoTiaModule3 instance,
      PrinoTiaToolbarFragment toolbarFragment) {
    // If readFeedArguments returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing the null on.
    return Preconditions.checkNotNullFromProvides(instance.readFeedArguments(toolbarFragment));
  }
}
