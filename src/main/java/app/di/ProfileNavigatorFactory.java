/*
 * A static helper that takes the ProfileNavigator from ProviderHolder.provideNavigationProvider
 * and throws a NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.ProfileNavigator;

public abstract class ProfileNavigatorFactory implements Factory<ProfileNavigator> {
  public static ProfileNavigator provideProfileNavigator(ProviderHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationProvider());
  }
}
