/*
 * Builds a PalNonceManager from the Application by resolving it through getAppProvider and calling
 * DmpPlayerModule.createPalNonceManager, then null-checks the result.
 */
package app.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import nonce.PalNonceManager;

public final class DmpPlayerModule_CreatePalNonceManagerFactory implements Factory<PalNonceManager> {
  public final DmpPlayerModule module;

  public final Provider<Application> getAppProvider;

  public DmpPlayerModule_CreatePalNonceManagerFactory(DmpPlayerModule module, Provider<Application> getAppProvider) {
    this.module = module;
    this.getAppProvider = getAppProvider;
  }

  @Override
  public PalNonceManager get() {
    // Each call asks the module again, because this class keeps no manager between calls.
    return createPalNonceManager(module, getAppProvider.get());
  }

  public static DmpPlayerModule_CreatePalNonceManagerFactory create(DmpPlayerModule module,
      Provider<Application> getAppProvider) {
    return new DmpPlayerModule_CreatePalNonceManagerFactory(module, getAppProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static PalNonceManager createPalNonceManager(DmpPlayerModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.createPalNonceManager(app));
  }
}
