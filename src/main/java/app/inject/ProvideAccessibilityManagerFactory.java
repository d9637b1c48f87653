/*
 * Obtains the AccessibilityManager from ServicesModule.provideAccessibilityManager using the
 * Application, and fails with NullPointerException if the module returns null; the result is the
 * input ProvideAccessibilityHelperFactory.provide takes.
 */
package app.inject;

import android.app.Application;
import android.view.accessibility.AccessibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideAccessibilityManagerFactory implements Factory<AccessibilityManager> {
  public static AccessibilityManager provide(ServicesModule servicesModule, Application application) {
    return Preconditions.checkNotNullFromProvides(servicesModule.provideAccessibilityManager(application));
  }
}
