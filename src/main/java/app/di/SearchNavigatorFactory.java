/*
 * A static helper that takes the SearchNavigator from ProviderHolder.provideSearchNavigator and
 * throws a NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.SearchNavigator;

public abstract class SearchNavigatorFactory implements Factory<SearchNavigator> {
  public static SearchNavigator provideSearchNavigator(ProviderHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchNavigator());
  }
}
