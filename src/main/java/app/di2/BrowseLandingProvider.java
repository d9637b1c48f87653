package app.di2;

import app.browse.BrowseLandingDataSource;
import app.browse.PrinoTiaMapper;

import com.evtetec.api.unison.BrowseLandingApi;

import na0.f;

public abstract class BrowseLandingProvider implements na0.d {
  /**
   * Static only; the API and the mapper come from the caller and go to
   * provideBrowseLandingRepository in that order.
   */
  public static BrowseLandingDataSource provideBrowseLanding(
      BrowseModule instance,
      BrowseLandingApi browseLandingApi,
      PrinoTiaMapper mapper) {
    return f.e(
        instance.provideBrowseLandingRepository(browseLandingApi, mapper));
  }
}
