// Stand-in for the maker's experiments SDK (com.evtetec.experiments), which no registry serves: only the members the app calls.
package com.evtetec.experiments.api.model;

/**
 * The experiments the user takes part in. The token names them to the app's servers (the app
 * sends it as a request header); an empty token means none.
 */
public final class Experiments {
    public String token = "";

    public Experiments() {
    }
}
