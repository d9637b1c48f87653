/*
 * Supplies a FragmentManager by passing the FragmentActivity from a provider to
 * ActivityProvidesModule.provideSupportFragmentManager. get() resolves the activity and calls the
 * module every time, and the factory keeps no reference to the returned manager.
 */
package app.di4;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FragmentActivityManagerFactory implements Factory {
  public final ActivityProvidesModule module;

  public final Provider<FragmentActivity> fragmentActivityProvider;

  public FragmentActivityManagerFactory(ActivityProvidesModule module,
      Provider<FragmentActivity> fragmentActivityProvider) {
    this.module = module;
    this.fragmentActivityProvider = fragmentActivityProvider;
  }

  public static FragmentActivityManagerFactory create(ActivityProvidesModule module,
      Provider<FragmentActivity> fragmentActivityProvider) {
    return new FragmentActivityManagerFactory(module, fragmentActivityProvider);
  }

  public static FragmentManager provideFragmentActivityManager(ActivityProvidesModule instance,
      FragmentActivity fragmentActivity) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing manager fails where it is injected rather than later.
    return (FragmentManager) Preconditions.checkNotNullFromProvides(instance.provideSupportFragmentManager(fragmentActivity));
  }

  @Override
  public FragmentManager get() {
    return provideFragmentActivityManager(module, fragmentActivityProvider.get());
  }
}
