/*
 * Produces DrawableHelper values for the dependency graph: get pulls the Application from its
 * provider and passes it, with the stored AppServicesModule, to provideCacheService, which calls
 * provideDrawableHelper.
 */
package app.di4;

import android.app.Application;

import helpers.DrawableHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheServiceFactory implements Factory<DrawableHelper> {
  public final AppServicesModule module;

  public final Provider<Application> applicationProvider;

  public CacheServiceFactory(AppServicesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DrawableHelper get() {
    return provideCacheService(module, applicationProvider.get());
  }

  public static CacheServiceFactory create(AppServicesModule module,
      Provider<Application> applicationProvider) {
    return new CacheServiceFactory(module, applicationProvider);
  }

  public static DrawableHelper provideCacheService(AppServicesModule instance,
      Application application) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so get
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideDrawableHelper(application));
  }
}
