/*
 * Static helper that returns EntityModule's OkHttpClient, and throws NullPointerException if the
 * module yields null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public abstract class ZeroProvider implements Factory<OkHttpClient> {
  public static OkHttpClient provideOkHttpClient(EntityModule module) {
    return Preconditions.checkNotNullFromProvides(module.okHttpClient());
  }
}
