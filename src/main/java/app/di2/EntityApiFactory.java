package app.di2;

import com.evtetec.api.unison.EntityApi;

import network.retrofit.RetrofitClient;

import na0.d;
import na0.f;

/**
 * Abstract with no instance state; only the static provideEntityApi is usable.
 */
public abstract class EntityApiFactory implements d<EntityApi> {
  public static EntityApi provideEntityApi(BrowseModule instance, RetrofitClient retrofit) {
    return f.e(instance.provideEntityApi(retrofit));
  }
}
