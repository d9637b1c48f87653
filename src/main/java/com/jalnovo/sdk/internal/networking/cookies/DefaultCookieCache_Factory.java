/*
 * Supplies DefaultCookieCache objects through Dagger's Factory interface. One shared factory
 * object with no state is used, and each get or newInstance call builds a new cache.
 */
package com.jalnovo.sdk.internal.networking.cookies;

import dagger.internal.Factory;

public final class DefaultCookieCache_Factory implements Factory {
  @Override
  public DefaultCookieCache get() {
    return newInstance();
  }

  public static DefaultCookieCache_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static DefaultCookieCache newInstance() {
    return new DefaultCookieCache();
  }

  public static abstract class InstanceHolder {
    /**
     * Set up when InstanceHolder is first used, so every create call returns this same object.
     */
    private static final DefaultCookieCache_Factory INSTANCE = new DefaultCookieCache_Factory();

    public static DefaultCookieCache_Factory getInstance() {
      return INSTANCE;
    }
  }
}
