package app.di2;

import landing.LandingAdapter;

import na0.f;

public abstract class ZsProvider implements na0.d {
  /**
   * Needs nothing but the BrowseModule; every call asks provideLandingAdapter for an adapter.
   */
  public static LandingAdapter provideZs(BrowseModule instance) {
    return f.e(instance.provideLandingAdapter());
  }
}
