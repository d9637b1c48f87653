/*
 * Supplies the ViewModelStoreOwner exposed by ContentViewSource.provideViewModelStoreOwner,
 * reading it again on every get. ViewModelFactory casts its first provider to this type. A null
 * owner throws NullPointerException here, before it reaches any view model code.
 */
package app.di.factory2;

import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelStoreOwnerFactory implements Factory {
  public final ContentViewSource component;

  public ViewModelStoreOwnerFactory(ContentViewSource component) {
    this.component = component;
  }

  @Override
  public ViewModelStoreOwner get() {
    return provideViewModelStoreOwner(component);
  }

  public static ViewModelStoreOwnerFactory create(ContentViewSource component) {
    return new ViewModelStoreOwnerFactory(component);
  }

  public static ViewModelStoreOwner provideViewModelStoreOwner(ContentViewSource component) {
    return Preconditions.checkNotNullFromProvides(component.provideViewModelStoreOwner());
  }
}
