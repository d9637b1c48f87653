/*
 * Static helper that has StorageModule build a SearchIndexCache from the Application, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import android.app.Application;
import app.config3.SearchIndexCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkStatusFactory implements Factory<SearchIndexCache> {
  public static SearchIndexCache provideLocalStore(StorageModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(
        module.provideLocalStore(application));
  }
}
