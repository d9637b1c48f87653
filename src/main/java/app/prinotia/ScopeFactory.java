/*
 * Abstract holder whose static provide returns provideEventTracker's result as
 * PersonalizationSettings and rejects null.
 */
package app.prinotia;

import app.personalization.PersonalizationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScopeFactory implements Factory<PersonalizationSettings> {
  public static PersonalizationSettings provide(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventTracker());
  }
}
