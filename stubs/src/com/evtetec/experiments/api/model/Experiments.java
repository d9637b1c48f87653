// Stand-in for the maker's experiments SDK (com.evtetec.experiments), which no registry serves: only the members the app calls.
package com.evtetec.experiments.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The experiments the user takes part in. The token names them to the app's servers (the app
 * sends it as a request header); an empty token means none.
 */
public final class Experiments {
    public String token = "";

    /** Each experiment with the variant the user is in; empty when none. */
    public final List<Experiment> experiments = new ArrayList<>();

    public Experiments() {
    }

    public List<Experiment> items() {
        return experiments;
    }

    /** One experiment and the variant the user is in. */
    public static final class Experiment {
        public final String id;

        public final String variant;

        public Experiment(String id, String variant) {
            this.id = id;
            this.variant = variant;
        }
    }
}
