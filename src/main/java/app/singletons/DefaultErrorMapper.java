/*
 * Eagerly created shared instance of a SingletonProvider that adds no members of its own.
 */
package app.singletons;

import core.SingletonProvider;

public final class DefaultErrorMapper implements SingletonProvider {
  public static final DefaultErrorMapper INSTANCE = new DefaultErrorMapper();
}
