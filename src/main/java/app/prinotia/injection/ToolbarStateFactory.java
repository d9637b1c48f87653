/*
 * Supplies a PrinoTiaConfiguration by handing a ScrollListener to
 * ToolbarStateProvider.buildToolbarState. The listener is read from its provider on each get(), so
 * every call builds a new configuration around whatever listener the provider returns.
 * buildToolbarState always returns a newly constructed object, so the not-null check cannot fail
 * on that path.
 */
package app.prinotia.injection;

import app.feed2.PrinoTiaConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import scroll.ScrollListener;

public final class ToolbarStateFactory implements Factory {
  private final ToolbarStateProvider module;

  private final Provider<ScrollListener> paramsProvider;

  public ToolbarStateFactory(ToolbarStateProvider module,
      Provider<ScrollListener> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public PrinoTiaConfiguration get() {
    return provideToolbarState(module, paramsProvider.get());
  }

  public static ToolbarStateFactory create(ToolbarStateProvider module,
      Provider<ScrollListener> paramsProvider) {
    return new ToolbarStateFactory(module, paramsProvider);
  }

  public static PrinoTiaConfiguration provideToolbarState(ToolbarStateProvider module,
      ScrollListener params) {
    return Preconditions.checkNotNullFromProvides(module.buildToolbarState(params));
  }
}
