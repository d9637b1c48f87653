/*
 * Supplies a BindingToolbarFragment by passing one from a provider through
 * FragmentPresenterBase.requireFragment, so the same type goes in and comes out.
 */
package app.di4;

import app.mvi.BindingToolbarFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ValidatorFactory implements Factory {
  public final FragmentPresenterBase module;

  public final Provider<BindingToolbarFragment> bindingToolbarFragmentProvider;

  public ValidatorFactory(FragmentPresenterBase module,
      Provider<BindingToolbarFragment> bindingToolbarFragmentProvider) {
    this.module = module;
    this.bindingToolbarFragmentProvider = bindingToolbarFragmentProvider;
  }

  public static ValidatorFactory create(FragmentPresenterBase module,
      Provider<BindingToolbarFragment> bindingToolbarFragmentProvider) {
    return new ValidatorFactory(module, bindingToolbarFragmentProvider);
  }

  public static BindingToolbarFragment provideValidator(FragmentPresenterBase instance,
      BindingToolbarFragment fragment) {
    // Whatever requireFragment returns is cast and checked. If it is null,
    // checkNotNullFromProvides throws NullPointerException, so get() never returns null.
    return (BindingToolbarFragment) Preconditions.checkNotNullFromProvides(instance.requireFragment(fragment));
  }

  @Override
  public BindingToolbarFragment get() {
    // The fragment is resolved on each get(), not at construction.
    return provideValidator(module, bindingToolbarFragmentProvider.get());
  }
}
