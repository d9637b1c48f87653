/*
 * Supplies a PrinoTiaConfiguration that HomeFeedDependenciesModule builds from a ScrollListener
 * and a boolean flag. get() asks both providers on each call and passes the values through
 * provideConsent to createFeedConfiguration. A null result is turned into a NullPointerException.
 */
package app.home.feed;

import app.home.feed2.HomeFeedDependenciesModule;
import app.feed2.PrinoTiaConfiguration;
import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import scroll.ScrollListener;

public final class ConsentFactory implements Factory<PrinoTiaConfiguration> {
  private final HomeFeedDependenciesModule module;

  /**
   * Resolved lazily: the listener is requested only when get() runs, not when the factory is
   * built.
   */
  private final Provider<ScrollListener> scrollListenerProvider;

  private final Provider<Boolean> enabledProvider;

  public ConsentFactory(HomeFeedDependenciesModule module,
      Provider<ScrollListener> scrollListenerProvider, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.scrollListenerProvider = scrollListenerProvider;
    this.enabledProvider = enabledProvider;
  }

  public static ConsentFactory create(HomeFeedDependenciesModule module,
      Provider<ScrollListener> scrollListenerProvider, Provider<Boolean> enabledProvider) {
    return new ConsentFactory(module, scrollListenerProvider, enabledProvider);
  }

  public static PrinoTiaConfiguration provideConsent(HomeFeedDependenciesModule instance,
      ScrollListener scrollListener, boolean enabled) {
    return Preconditions.checkNotNullFromProvides(instance.createFeedConfiguration(scrollListener, enabled));
  }

  @Override public PrinoTiaConfiguration get() {
    // Unboxing the flag throws NullPointerException if enabledProvider yields null.
    return provideConsent(module, scrollListenerProvider.get(), enabledProvider.get());
  }
}
