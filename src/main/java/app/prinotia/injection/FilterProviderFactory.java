package app.prinotia.injection;

import app.filter.FeedFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Routes an injected FeedFilter through ThemeModule.INSTANCE.applyFilter. The input and the result
 * share the FeedFilter type.
 */
public final class FilterProviderFactory implements Factory<FeedFilter> {
  public final Provider<FeedFilter> provider;

  public FilterProviderFactory(Provider<FeedFilter> provider) {
    this.provider = provider;
  }

  @Override
  public FeedFilter get() {
    return provideFilter(provider.get());
  }

  public static FilterProviderFactory create(Provider<FeedFilter> provider) {
    return new FilterProviderFactory(provider);
  }

  public static FeedFilter provideFilter(FeedFilter filter) {
    // A null filter result fails here.
    return Preconditions.checkNotNullFromProvides(ThemeModule.INSTANCE.applyFilter(filter));
  }
}
