package app.prinotia.injection;

import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaToolbarFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Derives PrinoTiaArguments from the toolbar fragment via
 * PrinoTiaModule2.provideFeedArguments. InteractorProviderFactory yields the same type from
 * PrinoTiaModule3.readFeedArguments, so the two are separate routes to one type.
 */
public final class ViewProviderFactory implements Factory<PrinoTiaArguments> {
  public final PrinoTiaModule2 module;

  public final Provider<PrinoTiaToolbarFragment> provider;

  public ViewProviderFactory(PrinoTiaModule2 module,
      Provider<PrinoTiaToolbarFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PrinoTiaArguments get() {
    return provideView(module, provider.get());
  }

  public static ViewProviderFactory create(PrinoTiaModule2 module,
      Provider<PrinoTiaToolbarFragment> provider) {
    return new ViewProviderFactory(module, provider);
  }

  public static PrinoTiaArguments provideView(PrinoTiaModule2 instance,
      PrinoTiaToolbarFragment toolbarFragment) {
    // Null arguments throw NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedArguments(toolbarFragment));
  }
}
