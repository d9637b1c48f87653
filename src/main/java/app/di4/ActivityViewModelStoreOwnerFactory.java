/*
 * Supplies a ViewModelStoreOwner by passing the AppCompatActivity from a provider to
 * ActivityProvidesModule.provideViewModelStoreOwner. get() resolves the provider and calls the
 * module each time.
 */
package app.di4;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityViewModelStoreOwnerFactory implements Factory {
  public final ActivityProvidesModule module;

  public final Provider<AppCompatActivity> appCompatActivityProvider;

  public ActivityViewModelStoreOwnerFactory(ActivityProvidesModule module,
      Provider<AppCompatActivity> appCompatActivityProvider) {
    this.module = module;
    this.appCompatActivityProvider = appCompatActivityProvider;
  }

  public static ActivityViewModelStoreOwnerFactory create(ActivityProvidesModule module,
      Provider<AppCompatActivity> appCompatActivityProvider) {
    return new ActivityViewModelStoreOwnerFactory(module, appCompatActivityProvider);
  }

  /**
   * The activity goes straight to provideViewModelStoreOwner. A null result makes
   * checkNotNullFromProvides throw NullPointerException rather than return.
   */
  public static ViewModelStoreOwner provideActivityViewModelStoreOwner(
      ActivityProvidesModule instance, AppCompatActivity componentActivity) {
    return (ViewModelStoreOwner) Preconditions.checkNotNullFromProvides(instance.provideViewModelStoreOwner(componentActivity));
  }

  @Override
  public ViewModelStoreOwner get() {
    // The provider is resolved here and not in the constructor, so the activity is looked up only
    // when an owner is requested.
    return provideActivityViewModelStoreOwner(module, appCompatActivityProvider.get());
  }
}
