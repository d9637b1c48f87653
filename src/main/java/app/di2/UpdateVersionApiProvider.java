/*
 * Makes an UpdateVersionApi from a RetrofitClient via the UpdateVersionModule's
 * provideUpdateVersionApi, and throws a NullPointerException if the module returns null.
 */
package app.di2;

import com.evtetec.libupdate.api.UpdateVersionApi;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UpdateVersionApiProvider implements Factory {
  public static UpdateVersionApi provideUpdateVersionApi(
      UpdateVersionModule instance, RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateVersionApi(retrofitClient));
  }
}
