package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static helper. A null from module.okHttpClient() throws NullPointerException.
 */
public abstract class ZeroProvider implements Factory<zc.c_2> {
  public static zc.c_2 provideOkHttpClient(EntityModule module) {
    return Preconditions.checkNotNullFromProvides(module.okHttpClient());
  }
}
