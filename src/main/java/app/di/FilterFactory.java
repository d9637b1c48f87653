/*
 * Hands out the holder's Filter, and checkNotNullFromProvides throws instead of returning null if
 * getFilter yields nothing.
 */
package app.di;

import app.settings.Filter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FilterFactory implements Factory {
  public static Filter provideFilter(ProviderHolder instance) {
    return (Filter) Preconditions.checkNotNullFromProvides(instance.getFilter());
  }
}
