/*
 * Reads the child FragmentManager from a FragmentHolder through the static provideFragmentManager.
 * get() calls it with the stored holder.
 */
package app.di4;

import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FragmentManager from getChildFragmentManager on the holder. Each get() asks the
 * holder again.
 */
public final class FragmentManagerFactory implements Factory {
  public final FragmentHolder module;

  public FragmentManagerFactory(FragmentHolder module) {
    this.module = module;
  }

  public static FragmentManager provideFragmentManager(FragmentHolder instance) {
    // If getChildFragmentManager returns null, checkNotNullFromProvides throws
    // NullPointerException rather than passing null on.
    return (FragmentManager) Preconditions.checkNotNullFromProvides(instance.getChildFragmentManager());
  }

  public static FragmentManagerFactory create(FragmentHolder module) {
    return new FragmentManagerFactory(module);
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module);
  }
}
