/*
 * A static helper that takes the MainNavigator from ProviderHolder.provideAccessibilityProvider
 * and throws a NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.MainNavigator;

public abstract class MainNavigatorFactory implements Factory<MainNavigator> {
  public static MainNavigator provideMainNavigator(ProviderHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessibilityProvider());
  }
}
