/*
 * Builds an AccessibilityHelper by handing an AccessibilityManager to
 * ServicesModule.provideAccessibilityService; checkNotNullFromProvides throws NullPointerException
 * instead of returning a null result.
 */
package app.inject;

import android.view.accessibility.AccessibilityManager;

import accessibility.AccessibilityHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideAccessibilityHelperFactory implements Factory<AccessibilityHelper> {
  public static AccessibilityHelper provide(ServicesModule servicesModule, AccessibilityManager accessibilityManager) {
    return Preconditions.checkNotNullFromProvides(servicesModule.provideAccessibilityService(accessibilityManager));
  }
}
