/*
 * Holds only a static helper returning FeatureModule's OkHttpClient, throwing NullPointerException
 * if the module returns null.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class FeatureModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  public static OkHttpClient okHttpClient(FeatureModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.okHttpClient());
  }
}
