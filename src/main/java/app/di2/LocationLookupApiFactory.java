/*
 * Supplies the LocationLookupApi by handing the RetrofitClient to
 * EntityModule.createLocationLookupApi. get() resolves the client on each call and passes it
 * straight through.
 */
package app.di2;

import com.evtetec.api.unison.LocationLookupApi;

import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationLookupApiFactory implements Factory<LocationLookupApi> {
  private final EntityModule module;

  /**
   * The RetrofitClient provider; the constructor stores it without a null check.
   */
  private final Provider<RetrofitClient> clientProvider;

  public LocationLookupApiFactory(EntityModule module, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public LocationLookupApi get() {
    return provideLocationLookupApi(module, clientProvider.get());
  }

  public static LocationLookupApiFactory create(EntityModule module,
      Provider<RetrofitClient> clientProvider) {
    return new LocationLookupApiFactory(module, clientProvider);
  }

  public static LocationLookupApi provideLocationLookupApi(EntityModule instance,
      RetrofitClient retrofit) {
    // Throws NullPointerException instead of returning a null API.
    return Preconditions.checkNotNullFromProvides(instance.createLocationLookupApi(retrofit));
  }
}
