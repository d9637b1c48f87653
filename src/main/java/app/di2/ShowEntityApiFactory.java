/*
 * Static helper that has EntityModule build a ShowEntityApi from a RetrofitClient, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import com.evtetec.velmedex.entity.shows.api.unison.ShowEntityApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import network.retrofit.RetrofitClient;

public abstract class ShowEntityApiFactory implements Factory<ShowEntityApi> {
  public static ShowEntityApi showEntityApi(EntityModule module, RetrofitClient client) {
    return Preconditions.checkNotNullFromProvides(
        module.showEntityApi(client));
  }
}
