/*
 * Abstract and without instance members, so it is used only through the static provideEntityApi.
 * That method builds the EntityApi from a RetrofitClient and rejects a null result.
 */
package app.di2;

import com.evtetec.api.unison.EntityApi;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EntityApiFactory implements Factory<EntityApi> {
  public static EntityApi provideEntityApi(BrowseModule instance, RetrofitClient retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideEntityApi(retrofit));
  }
}
