/*
 * Supplies the ViewModelStoreOwner from FragmentHolder.getViewModelStoreOwner, asking the holder
 * on each get(). ActivityViewModelStoreOwnerFactory supplies the same type from an activity
 * instead.
 */
package app.di4;

import androidx.lifecycle.ViewModelStoreOwner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelStoreOwnerFactory implements Factory {
  public final FragmentHolder module;

  public ViewModelStoreOwnerFactory(FragmentHolder module) {
    this.module = module;
  }

  public static ViewModelStoreOwnerFactory create(FragmentHolder module) {
    return new ViewModelStoreOwnerFactory(module);
  }

  public static ViewModelStoreOwner provideViewModelStoreOwner(FragmentHolder instance) {
    // A null owner makes checkNotNullFromProvides throw NullPointerException.
    return (ViewModelStoreOwner) Preconditions.checkNotNullFromProvides(instance.getViewModelStoreOwner());
  }

  @Override
  public ViewModelStoreOwner get() {
    return provideViewModelStoreOwner(module);
  }
}
