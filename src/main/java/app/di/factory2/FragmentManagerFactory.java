/*
 * Reads the FragmentManager from a ContentViewSource that is fixed at construction. No providers
 * are involved, so every get() asks that same source again.
 */
package app.di.factory2;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentManagerFactory implements Factory {
  public final ContentViewSource module;

  public FragmentManagerFactory(ContentViewSource module) {
    this.module = module;
  }

  public static FragmentManagerFactory create(ContentViewSource module) {
    return new FragmentManagerFactory(module);
  }

  /**
   * Unlike the title and subtitle readers, this passes the result through checkNotNullFromProvides.
   */
  public static FragmentManager provideFragmentManager(ContentViewSource instance) {
    // A null FragmentManager from the source throws NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.fragmentManager());
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module);
  }
}
