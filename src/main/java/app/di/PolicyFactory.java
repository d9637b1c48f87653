/*
 * Supplies the SettingsNavigator taken from a ProviderHolder; a null from getSettingsNavigator
 * makes checkNotNullFromProvides throw instead of passing it on.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.SettingsNavigator;

public abstract class PolicyFactory implements Factory {
  public static SettingsNavigator providePolicy(ProviderHolder instance) {
    return (SettingsNavigator) Preconditions.checkNotNullFromProvides(instance.getSettingsNavigator());
  }
}
