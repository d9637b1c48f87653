// Stand-in for the maker's experiments SDK (com.evtetec.experiments), which no registry serves: only the members the app calls.
package com.evtetec.experiments.api.model;

/** The experiments service's answer for the user: the experiments they take part in. */
public final class UserPreferencesResponse {
    public Experiments experiments = new Experiments();

    public UserPreferencesResponse() {
    }
}
