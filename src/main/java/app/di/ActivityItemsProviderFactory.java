/*
 * A Dagger factory that produces ActivityItemsProvider instances from an ActivityItemsModule.
 * get() passes the stored module to the static helper, which calls the module and rejects a null
 * result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityItemsProviderFactory implements Factory<ActivityItemsProvider> {
  public final ActivityItemsModule module;

  public ActivityItemsProviderFactory(ActivityItemsModule module) {
    this.module = module;
  }

  public static ActivityItemsProviderFactory create(ActivityItemsModule module) {
    return new ActivityItemsProviderFactory(module);
  }

  public static ActivityItemsProvider provideActivityItemsProvider(ActivityItemsModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityItemsProvider());
  }

  @Override
  public ActivityItemsProvider get() {
    return provideActivityItemsProvider(module);
  }
}
