/*
 * Supplies an Intent by handing the Activity from a provider to IntentModule.provideIntent. get()
 * resolves the provider on each call and nothing is cached.
 */
package app.di4;

import android.app.Activity;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityIntentFactory implements Factory {
  public final IntentModule module;

  public final Provider<Activity> activityProvider;

  public ActivityIntentFactory(IntentModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityIntentFactory create(IntentModule module,
      Provider<Activity> activityProvider) {
    return new ActivityIntentFactory(module, activityProvider);
  }

  /**
   * A null from provideIntent makes checkNotNullFromProvides throw NullPointerException instead of
   * returning.
   */
  public static Intent provideActivityIntent(IntentModule instance, Activity activity) {
    return (Intent) Preconditions.checkNotNullFromProvides(instance.provideIntent(activity));
  }

  @Override
  public Intent get() {
    // The Activity is read when get() runs, not when the factory is built.
    return provideActivityIntent(module, activityProvider.get());
  }
}
