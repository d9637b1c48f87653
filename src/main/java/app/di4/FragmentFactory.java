/*
 * Supplies the Fragment returned by FragmentHolder.getFragment. get() asks the holder on each
 * call, so it hands out whatever fragment the holder reports at that moment.
 */
package app.di4;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentFactory implements Factory {
  public final FragmentHolder module;

  public FragmentFactory(FragmentHolder module) {
    this.module = module;
  }

  public static FragmentFactory create(FragmentHolder module) {
    return new FragmentFactory(module);
  }

  public static Fragment provideFragment(FragmentHolder instance) {
    // A null fragment makes checkNotNullFromProvides throw NullPointerException.
    return (Fragment) Preconditions.checkNotNullFromProvides(instance.getFragment());
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }
}
