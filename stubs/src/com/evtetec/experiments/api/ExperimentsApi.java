// Stand-in for the maker's experiments SDK (com.evtetec.experiments), which no registry serves: only the members the app calls.
package com.evtetec.experiments.api;

import com.evtetec.experiments.api.model.UserPreferencesResponse;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The experiments service, built by Retrofit: reads the user's experiments from a full URL. */
public interface ExperimentsApi {
    @GET
    Single<UserPreferencesResponse> experiments(@Url String url);
}
