package app.di;

import navigation.SettingsNavigator;

public abstract class PolicyFactory implements na0.d {
  /**
   * Abstract and stateless. The navigator is read from the holder.
   */
  public static SettingsNavigator providePolicy(ProviderHolder instance) {
    return (SettingsNavigator) na0.f.e(instance.getSettingsNavigator());
  }
}
