/*
 * Supplies an ActivityHelper by passing the ComponentActivity from a provider to
 * ActivityHelperModule.provideActivityHelper. get() resolves the provider at call time and hands
 * both values to the static method, so the module is asked again on every call.
 */
package app.di4;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import activityhelper.ActivityHelper;

public final class ActivityComponentFactory implements Factory {
  public final ActivityHelperModule module;

  public final Provider<ComponentActivity> componentActivityProvider;

  public ActivityComponentFactory(ActivityHelperModule module,
      Provider<ComponentActivity> componentActivityProvider) {
    this.module = module;
    this.componentActivityProvider = componentActivityProvider;
  }

  public static ActivityComponentFactory create(ActivityHelperModule module,
      Provider<ComponentActivity> componentActivityProvider) {
    return new ActivityComponentFactory(module, componentActivityProvider);
  }

  /**
   * Static, so it can be used without a factory instance. Preconditions.checkNotNullFromProvides
   * throws NullPointerException if the module returns null, so callers never receive null.
   */
  public static ActivityHelper provideActivityComponent(ActivityHelperModule instance,
      ComponentActivity componentActivity) {
    return (ActivityHelper) Preconditions.checkNotNullFromProvides(instance.provideActivityHelper(componentActivity));
  }

  @Override
  public ActivityHelper get() {
    return provideActivityComponent(module, componentActivityProvider.get());
  }
}
