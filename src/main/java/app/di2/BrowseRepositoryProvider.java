package app.di2;

import app.browse.PrinoTiaMapper;

import app.data.source.ResultSource;

import com.evtetec.api.unison.BrowseLandingApi;

import na0.f;

public abstract class BrowseRepositoryProvider implements na0.d {
  /**
   * Returns a ResultSource from provideBrowseLanding. Do not confuse it with
   * provideBrowseLandingRepository, which returns a BrowseLandingDataSource.
   */
  public static ResultSource provideBrowseRepository(
      BrowseModule instance,
      BrowseLandingApi browseLandingApi,
      PrinoTiaMapper prinoTiaMapper,
      AppComponent appComponent) {
    return f.e(
        instance.provideBrowseLanding(browseLandingApi, prinoTiaMapper, appComponent));
  }
}
