/*
 * Supplies the PrinoTiaConfiguration built by AppBarConfigModule, passing it the ScrollListener
 * that provider resolves on each get. The provider value is cast to ScrollListener, and a null
 * result from the module throws NullPointerException. provideAppBarConfig lets callers that
 * already hold a listener skip the provider.
 */
package app.di.factory2;

import app.feed2.PrinoTiaConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import scroll.ScrollListener;

public final class AppBarConfigProviderFactory implements Factory {
  public final AppBarConfigModule module;

  public final Provider provider;

  public AppBarConfigProviderFactory(AppBarConfigModule module, Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PrinoTiaConfiguration get() {
    return provideAppBarConfig(module, (ScrollListener) provider.get());
  }

  public static AppBarConfigProviderFactory create(AppBarConfigModule module, Provider provider) {
    return new AppBarConfigProviderFactory(module, provider);
  }

  public static PrinoTiaConfiguration provideAppBarConfig(AppBarConfigModule module,
      ScrollListener scrollListener) {
    return Preconditions.checkNotNullFromProvides(module.provideAppBarConfig(scrollListener));
  }
}
