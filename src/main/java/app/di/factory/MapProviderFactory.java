package app.di.factory;

import analytics.MParticleData;

import java.util.Map;

public interface MapProviderFactory {
  /**
   * The Map is raw, so its key and value types are not checked at compile time.
   */
  MParticleData create(Map attributes);
}
