/*
 * A static helper that takes the HomeNavigator from ProviderHolder.provideHomeNavigator and throws
 * a NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.HomeNavigator;

public abstract class HomeNavigatorFactory implements Factory<HomeNavigator> {
  public static HomeNavigator provideHomeNavigator(ProviderHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeNavigator());
  }
}
