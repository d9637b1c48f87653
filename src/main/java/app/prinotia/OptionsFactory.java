/*
 * Abstract holder of a static provide that passes isDebug to provideTrackingEnabled and returns a
 * non-null PersonalizationPolicy.
 */
package app.prinotia;

import app.personalization.PersonalizationPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OptionsFactory implements Factory<PersonalizationPolicy> {
  public static PersonalizationPolicy provide(ServiceModule instance, boolean isDebug) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingEnabled(isDebug));
  }
}
