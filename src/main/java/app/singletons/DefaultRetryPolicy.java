/*
 * Shared SingletonProvider instance, built when the class loads, with no members of its own.
 */
package app.singletons;

import core.SingletonProvider;

public final class DefaultRetryPolicy implements SingletonProvider {
  public static final DefaultRetryPolicy INSTANCE = new DefaultRetryPolicy();
}
