/*
 * Turns a BrowseLandingApi and a PrinoTiaMapper into a BrowseLandingDataSource via the
 * BrowseModule's provideBrowseLandingRepository; a null result from the module makes the call
 * throw a NullPointerException.
 */
package app.di2;

import app.browse.BrowseLandingDataSource;
import app.browse.PrinoTiaMapper;

import com.evtetec.api.unison.BrowseLandingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BrowseLandingProvider implements Factory {
  public static BrowseLandingDataSource provideBrowseLanding(
      BrowseModule instance,
      BrowseLandingApi browseLandingApi,
      PrinoTiaMapper mapper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBrowseLandingRepository(browseLandingApi, mapper));
  }
}
