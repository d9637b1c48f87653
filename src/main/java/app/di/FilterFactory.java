package app.di;

import app.settings.Filter;

public abstract class FilterFactory implements na0.d {
  /**
   * Abstract and stateless. The filter is read from the holder on each call.
   */
  public static Filter provideFilter(ProviderHolder instance) {
    return (Filter) na0.f.e(instance.getFilter());
  }
}
