/*
 * Holds only the static provideSearchApi, which builds the SearchApi from a RetrofitClient through
 * BrowseModule.provideSearchApi and rejects a null result.
 */
package app.di2;

import com.evtetec.api.unison.SearchApi;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchApiFactory implements Factory<SearchApi> {
  public static SearchApi provideSearchApi(BrowseModule instance, RetrofitClient retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchApi(retrofit));
  }
}
