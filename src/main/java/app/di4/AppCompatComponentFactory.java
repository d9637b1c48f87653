/*
 * Supplies a ToolbarBase from FragmentHelperModule.provideFragmentHelper, which takes a
 * BindingToolbarFragment and an AppCompatActivity. get() resolves both from providers, the
 * fragment first and then the activity, and the static provideAppCompatComponent forwards them
 * with the module. Nothing is stored between calls.
 */
package app.di4;

import androidx.appcompat.app.AppCompatActivity;

import app.mvi.BindingToolbarFragment;

import app.toolbar.ToolbarBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppCompatComponentFactory implements Factory {
  public final FragmentHelperModule module;

  public final Provider<BindingToolbarFragment> bindingToolbarFragmentProvider;

  public final Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * Only stores the module and the two providers; neither dependency is resolved here.
   */
  public AppCompatComponentFactory(FragmentHelperModule module,
      Provider<BindingToolbarFragment> bindingToolbarFragmentProvider,
      Provider<AppCompatActivity> appCompatActivityProvider) {
    this.module = module;
    this.bindingToolbarFragmentProvider = bindingToolbarFragmentProvider;
    this.appCompatActivityProvider = appCompatActivityProvider;
  }

  public static AppCompatComponentFactory create(FragmentHelperModule module,
      Provider<BindingToolbarFragment> bindingToolbarFragmentProvider,
      Provider<AppCompatActivity> appCompatActivityProvider) {
    return new AppCompatComponentFactory(module, bindingToolbarFragmentProvider, appCompatActivityProvider);
  }

  /**
   * Receives the fragment as presenter and passes it first, matching the parameter order of
   * provideFragmentHelper. A null ToolbarBase makes checkNotNullFromProvides throw
   * NullPointerException.
   */
  public static ToolbarBase provideAppCompatComponent(FragmentHelperModule instance,
      BindingToolbarFragment presenter, AppCompatActivity appCompatActivity) {
    return (ToolbarBase) Preconditions.checkNotNullFromProvides(instance.provideFragmentHelper(presenter, appCompatActivity));
  }

  @Override
  public ToolbarBase get() {
    return provideAppCompatComponent(module, bindingToolbarFragmentProvider.get(), appCompatActivityProvider.get());
  }
}
