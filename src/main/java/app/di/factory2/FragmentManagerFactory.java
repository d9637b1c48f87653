package app.di.factory2;

import androidx.fragment.app.FragmentManager;

import na0.d;
import na0.f;

/**
 * Supplies the FragmentManager that PlayerPresenterFactory takes through its
 * fragmentManagerProvider.
 */
public final class FragmentManagerFactory implements d {
  public final ContentViewSource module;

  public FragmentManagerFactory(ContentViewSource module) {
    this.module = module;
  }

  public static FragmentManagerFactory create(ContentViewSource module) {
    return new FragmentManagerFactory(module);
  }

  /**
   * Unlike the title and subtitle readers, this passes the result through f.e.
   */
  public static FragmentManager provideFragmentManager(ContentViewSource instance) {
    return f.e(instance.fragmentManager());
  }

  /**
   * Reads from the same ContentViewSource every time. No provider is involved.
   */
  @Override
  public FragmentManager get() {
    return provideFragmentManager(module);
  }
}
