/*
 * Turns an AccessibilityHelper into a PlayerComponent via
 * ServicesModule.provideAccessibilityEventSource, refusing null; the helper is the type
 * ProvideAccessibilityHelperFactory produces.
 */
package app.inject;

import accessibility.AccessibilityHelper;
import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideEventsFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance, AccessibilityHelper manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessibilityEventSource(manager));
  }
}
