package app.di2;

import com.evtetec.api.unison.SearchApi;

import network.retrofit.RetrofitClient;

import na0.d;
import na0.f;

/**
 * Abstract holder with no instance state; callers use the static provideSearchApi directly.
 */
public abstract class SearchApiFactory implements d<SearchApi> {
  public static SearchApi provideSearchApi(BrowseModule instance, RetrofitClient retrofit) {
    return f.e(instance.provideSearchApi(retrofit));
  }
}
