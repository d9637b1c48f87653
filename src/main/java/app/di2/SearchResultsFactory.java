package app.di2;

import com.evtetec.api.unison.SearchApi;

import app.browse.PrinoTiaMapper;

import search.SearchDataSource;

import na0.d;
import na0.f;

/**
 * Abstract holder. The static provideSearchResults builds the SearchDataSource from the SearchApi,
 * a PrinoTiaMapper and the AppComponent.
 */
public abstract class SearchResultsFactory implements d<SearchDataSource> {
  public static SearchDataSource provideSearchResults(BrowseModule instance, SearchApi searchApi,
      PrinoTiaMapper mapper, AppComponent config) {
    return f.e(instance.provideSearchRepository(searchApi, mapper, config));
  }
}
