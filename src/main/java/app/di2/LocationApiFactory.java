/*
 * Holds only the static provideLocationApi, which passes a RetrofitClient to
 * EntityModule.createLocationApi and throws NullPointerException if that returns null.
 */
package app.di2;

import com.evtetec.api.unison.LocationApi;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocationApiFactory implements Factory<LocationApi> {
  public static LocationApi provideLocationApi(EntityModule instance, RetrofitClient retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.createLocationApi(retrofit));
  }
}
