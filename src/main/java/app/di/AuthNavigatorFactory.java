/*
 * A static helper that takes the AuthNavigator from ProviderHolder.provideTopBarProvider and
 * throws a NullPointerException if that returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.AuthNavigator;

public abstract class AuthNavigatorFactory implements Factory<AuthNavigator> {
  public static AuthNavigator provideAuthNavigator(ProviderHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTopBarProvider());
  }
}
