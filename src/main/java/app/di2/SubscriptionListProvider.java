/*
 * Static helper that returns EntityModule's raw List built from an AppComponent2. It rejects null
 * with NullPointerException, but an empty list passes.
 */
package app.di2;

import app.di.AppComponent2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

public abstract class SubscriptionListProvider implements Factory<List> {
  public static List subscriptionList(EntityModule module, AppComponent2 appComponent) {
    return Preconditions.checkNotNullFromProvides(
        module.subscriptionList(appComponent));
  }
}
