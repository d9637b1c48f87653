/*
 * Holds one eagerly built SingletonProvider instance in INSTANCE and declares nothing else.
 */
package app.singletons;

import core.SingletonProvider;

public final class DefaultIdGenerator implements SingletonProvider {
  public static final DefaultIdGenerator INSTANCE = new DefaultIdGenerator();
}
