/*
 * Exposes a single eagerly created SingletonProvider through INSTANCE and adds no behavior.
 */
package app.singletons;

import core.SingletonProvider;

public final class DefaultTimeSource implements SingletonProvider {
  public static final DefaultTimeSource INSTANCE = new DefaultTimeSource();
}
