package app.di2;

import landing.LandingAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ZsProvider implements Factory {
  /**
   * Needs nothing but the BrowseModule; every call asks provideLandingAdapter for an adapter.
   */
  public static LandingAdapter provideZs(BrowseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLandingAdapter());
  }
}
