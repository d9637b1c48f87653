package app.di2;

import com.evtetec.api.unison.LocationApi;

import network.retrofit.RetrofitClient;

import na0.d;
import na0.f;

/**
 * Abstract with no state. Only the static provideLocationApi, backed by
 * EntityModule.createLocationApi, is used.
 */
public abstract class LocationApiFactory implements d<LocationApi> {
  public static LocationApi provideLocationApi(EntityModule instance, RetrofitClient retrofit) {
    return f.e(instance.createLocationApi(retrofit));
  }
}
