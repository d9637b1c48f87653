package app.di2;

import com.evtetec.api.unison.SearchApi;

import app.browse.PrinoTiaMapper;

import search.SearchDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract holder. The static provideSearchResults builds the SearchDataSource from the SearchApi,
 * a PrinoTiaMapper and the AppComponent.
 */
public abstract class SearchResultsFactory implements Factory<SearchDataSource> {
  public static SearchDataSource provideSearchResults(BrowseModule instance, SearchApi searchApi,
      PrinoTiaMapper mapper, AppComponent config) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(searchApi, mapper, config));
  }
}
