/*
 * Yields a ResultSource by handing the BrowseLandingApi, the PrinoTiaMapper and the AppComponent,
 * in that order, to the BrowseModule's provideBrowseLanding, not to the
 * provideBrowseLandingRepository used for the data source; a null result throws.
 */
package app.di2;

import app.browse.PrinoTiaMapper;

import app.data.source.ResultSource;

import com.evtetec.api.unison.BrowseLandingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BrowseRepositoryProvider implements Factory {
  public static ResultSource provideBrowseRepository(
      BrowseModule instance,
      BrowseLandingApi browseLandingApi,
      PrinoTiaMapper prinoTiaMapper,
      AppComponent appComponent) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBrowseLanding(browseLandingApi, prinoTiaMapper, appComponent));
  }
}
