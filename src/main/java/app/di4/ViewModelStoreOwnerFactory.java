package app.di4;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the holder's ViewModelStoreOwner. Each get() asks the holder again, with nothing cached
 * in this factory.
 */
public final class ViewModelStoreOwnerFactory implements na0.d {
  public final FragmentHolder module;

  public ViewModelStoreOwnerFactory(FragmentHolder module) {
    this.module = module;
  }

  public static ViewModelStoreOwnerFactory create(FragmentHolder module) {
    return new ViewModelStoreOwnerFactory(module);
  }

  public static ViewModelStoreOwner provideViewModelStoreOwner(FragmentHolder instance) {
    return (ViewModelStoreOwner) na0.f.e(instance.getViewModelStoreOwner());
  }

  @Override
  public ViewModelStoreOwner get() {
    return provideViewModelStoreOwner(module);
  }
}
