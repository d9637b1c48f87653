/*
 * A single-method factory that builds an AdRequestProvider from a raw attribute map.
 */
package app.di.factory;

import app.ads.AdRequestProvider;

import java.util.Map;

public interface MapProviderFactory {
  AdRequestProvider create(Map attributes);
}
