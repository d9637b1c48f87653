/*
 * A static helper that takes the NavigationTarget from ProviderHolder.provideBottomBarProvider and
 * throws a NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.NavigationTarget;

public abstract class NavigationTargetFactory implements Factory<NavigationTarget> {
  public static NavigationTarget provideNavigationTarget(ProviderHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBottomBarProvider());
  }
}
