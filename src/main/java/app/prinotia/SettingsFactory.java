/*
 * Abstract holder whose static provide returns provideFollowAdapter's result as
 * FetchContentPredicate and rejects null.
 */
package app.prinotia;

import app.personalization.FetchContentPredicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsFactory implements Factory<FetchContentPredicate> {
  public static FetchContentPredicate provide(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFollowAdapter());
  }
}
