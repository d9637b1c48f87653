/*
 * Fetches the OkHttpClient held by a MediaDependencies component, throwing NullPointerException if
 * none is returned.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public abstract class ProvideHttpClientFactory implements Factory<OkHttpClient> {
  public static OkHttpClient provide(MediaDependencies component) {
    return Preconditions.checkNotNullFromProvides(component.getOkHttpClient());
  }
}
