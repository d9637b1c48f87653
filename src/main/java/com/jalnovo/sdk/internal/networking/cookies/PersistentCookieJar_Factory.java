/*
 * Builds a PersistentCookieJar from a CookieCache and a CookiePersistor, fetching both from their
 * providers on every get call. newInstance lets callers that already hold both objects skip the
 * providers.
 */
package com.jalnovo.sdk.internal.networking.cookies;

import dagger.internal.Factory;

public final class PersistentCookieJar_Factory implements Factory {
  private final javax.inject.Provider<CookieCache> cacheProvider;

  private final javax.inject.Provider<CookiePersistor> persistorProvider;

  public PersistentCookieJar_Factory(javax.inject.Provider<CookieCache> cacheProvider,
      javax.inject.Provider<CookiePersistor> persistorProvider) {
    this.cacheProvider = cacheProvider;
    this.persistorProvider = persistorProvider;
  }

  @Override
  public PersistentCookieJar get() {
    // Java evaluates arguments left to right, so the cache provider is queried before the
    // persistor provider. Whether repeated calls share objects depends on what those providers
    // return.
    return newInstance(cacheProvider.get(), persistorProvider.get());
  }

  public static PersistentCookieJar_Factory create(javax.inject.Provider<CookieCache> cacheProvider,
      javax.inject.Provider<CookiePersistor> persistorProvider) {
    return new PersistentCookieJar_Factory(cacheProvider, persistorProvider);
  }

  public static PersistentCookieJar newInstance(CookieCache cache, CookiePersistor persistor) {
    return new PersistentCookieJar(cache, persistor);
  }
}
