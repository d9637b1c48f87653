/*
 * Computes a feature flag by asking AppModule.isFeatureEnabled with the current AppComponent2, and
 * does this again on every get().
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BoolFactory implements Factory<Boolean> {
  public final AppModule module;

  public final Provider<AppComponent2> provider;

  public BoolFactory(AppModule module, Provider<AppComponent2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BoolFactory create(AppModule module, Provider<AppComponent2> provider) {
    return new BoolFactory(module, provider);
  }

  /**
   * The method returns a primitive, so no null check is needed. get() boxes the value with
   * Boolean.valueOf, which hands back the shared Boolean.TRUE or Boolean.FALSE.
   */
  public static boolean provideBool(AppModule instance, AppComponent2 appComponent2) {
    return instance.isFeatureEnabled(appComponent2);
  }

  @Override
  public Boolean get() {
    return Boolean.valueOf(provideBool(module, provider.get()));
  }
}
