package app.di4;

import androidx.fragment.app.Fragment;

/**
 * Supplies the holder's Fragment. Each get() reads it from the holder again, without caching.
 */
public final class FragmentFactory implements na0.d {
  public final FragmentHolder module;

  public FragmentFactory(FragmentHolder module) {
    this.module = module;
  }

  public static FragmentFactory create(FragmentHolder module) {
    return new FragmentFactory(module);
  }

  public static Fragment provideFragment(FragmentHolder instance) {
    return (Fragment) na0.f.e(instance.getFragment());
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }
}
