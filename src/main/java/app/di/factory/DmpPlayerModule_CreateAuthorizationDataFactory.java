/*
 * Supplies AuthorizationData by delegating to DmpPlayerModule.createAuthorizationData, which needs
 * no other dependencies. Both get() and the static provideAuthorizationData follow this one path.
 */
package app.di.factory;

import com.evtetec.dmp.AuthorizationData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpPlayerModule_CreateAuthorizationDataFactory implements Factory<AuthorizationData> {
  public final DmpPlayerModule module;

  public DmpPlayerModule_CreateAuthorizationDataFactory(DmpPlayerModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationData get() {
    return provideAuthorizationData(module);
  }

  public static DmpPlayerModule_CreateAuthorizationDataFactory create(DmpPlayerModule module) {
    return new DmpPlayerModule_CreateAuthorizationDataFactory(module);
  }

  public static AuthorizationData provideAuthorizationData(DmpPlayerModule instance) {
    // There is no caching in this class, so each get() asks the module again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.createAuthorizationData());
  }
}
