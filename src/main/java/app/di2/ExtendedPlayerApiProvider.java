/*
 * Creates an ExtendedPlayerApi from a RetrofitClient via the EntityModule's
 * provideExtendedPlayerApi, and throws a NullPointerException if the module yields null.
 */
package app.di2;

import com.evtetec.api.unison.ExtendedPlayerApi;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExtendedPlayerApiProvider implements Factory {
  public static ExtendedPlayerApi provideExtendedPlayerApi(
      EntityModule instance, RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideExtendedPlayerApi(retrofitClient));
  }
}
