/*
 * Exposes ContentViewSource.isEnabled() as a boxed Boolean and rereads the fixed source on each
 * get().
 */
package app.di.factory2;

import dagger.internal.Factory;

public final class IsEnabledFactory implements Factory {
  public final ContentViewSource module;

  public IsEnabledFactory(ContentViewSource module) {
    this.module = module;
  }

  public static IsEnabledFactory create(ContentViewSource module) {
    return new IsEnabledFactory(module);
  }

  public static boolean provideIsEnabled(ContentViewSource instance) {
    return instance.isEnabled();
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed, so get() never returns null.
    return provideIsEnabled(module);
  }
}
