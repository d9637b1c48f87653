/*
 * get() fetches the ScrollListener afresh on each call and hands it, with the module, to the
 * static provideController, which wraps PrinoTiaModule3.createFeedConfiguration. The same module
 * type also backs InteractorProviderFactory and ViewModelProviderFactory.
 */
package app.prinotia.injection;

import app.feed2.PrinoTiaConfiguration;
import scroll.ScrollListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * PrinoTiaConfiguration from PrinoTiaModule3 and a ScrollListener. A listener from
 * DataModuleProviderFactory is always null, so createFeedConfiguration must then accept null.
 */
public final class ControllerProviderFactory implements Factory<PrinoTiaConfiguration> {
  public final PrinoTiaModule3 module;

  public final Provider<ScrollListener> provider;

  public ControllerProviderFactory(PrinoTiaModule3 module,
      Provider<ScrollListener> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PrinoTiaConfiguration get() {
    return provideController(module, provider.get());
  }

  public static ControllerProviderFactory create(PrinoTiaModule3 module,
      Provider<ScrollListener> provider) {
    return new ControllerProviderFactory(module, provider);
  }

  public static PrinoTiaConfiguration provideController(PrinoTiaModule3 instance,
      ScrollListener scrollListener) {
    // Only the returned configuration goes through checkNotNullFromProvides; the listener argument
    // gets no such check before it reaches the module.
    return Preconditions.checkNotNullFromProvides(instance.createFeedConfiguration(scrollListener));
  }
}
