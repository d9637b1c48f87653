/*
 * Supplies a SavedStateRegistry by handing the AppCompatActivity from a provider to
 * ActivityProvidesModule.provideSavedStateRegistry. get() resolves the activity and asks the
 * module on each call, so the result follows whatever activity the provider returns at that
 * moment.
 */
package app.di4;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivitySavedStateRegistryFactory implements Factory {
  public final ActivityProvidesModule module;

  public final Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * Keeps the provider unresolved, so the activity is looked up only when get() runs.
   */
  public ActivitySavedStateRegistryFactory(ActivityProvidesModule module,
      Provider<AppCompatActivity> appCompatActivityProvider) {
    this.module = module;
    this.appCompatActivityProvider = appCompatActivityProvider;
  }

  public static ActivitySavedStateRegistryFactory create(ActivityProvidesModule module,
      Provider<AppCompatActivity> appCompatActivityProvider) {
    return new ActivitySavedStateRegistryFactory(module, appCompatActivityProvider);
  }

  public static SavedStateRegistry provideActivitySavedStateRegistry(
      ActivityProvidesModule instance, AppCompatActivity appCompatActivity) {
    // A null registry from the module is not passed on; checkNotNullFromProvides throws
    // NullPointerException instead.
    return (SavedStateRegistry) Preconditions.checkNotNullFromProvides(instance.provideSavedStateRegistry(appCompatActivity));
  }

  @Override
  public SavedStateRegistry get() {
    return provideActivitySavedStateRegistry(module, appCompatActivityProvider.get());
  }
}
