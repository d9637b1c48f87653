/*
 * Supplies a Sheet by resolving ten inputs from providers and passing them, with the stored
 * HomeModule, to createHomeController. Among the inputs are the HomeConfiguration and
 * HomePagerAdapter types that ProvideSessionStateFactory and ProvideFragmentHostFactory return,
 * along with a FragmentManager, a SavedStateRegistry and several helpers. The factory holds
 * providers rather than values, so nothing is fetched until get() runs.
 */
package app.di3;

import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistry;

import app.home.HomeStyleProvider;
import app.home.HomeConfiguration;
import app.home.HomePagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import helpers.DrawableHelper;
import helpers.LayoutHelper;

import kotlin.jvm.functions.Function2;

import views.Sheet;

import activityhelper.ActivityHelper;

public final class ProvideSheetFactory implements Factory<Sheet> {
  public final HomeModule module;

  /**
   * Resolved as a boxed Boolean, but provideSheet takes it as a primitive boolean.
   */
  public final Provider<Boolean> flagProvider;

  public final Provider<FragmentManager> fragmentManagerProvider;

  public final Provider<DrawableHelper> callbackProvider;

  public final Provider<ActivityHelper> scopeProvider;

  public final Provider<HomeConfiguration> stateProvider;

  public final Provider<HomePagerAdapter> pagerProvider;

  public final Provider<LayoutHelper> lockProvider;

  public final Provider<SavedStateRegistry> registryProvider;

  public final Provider<HomeStyleProvider> routerProvider;

  /**
   * Typed with the raw Function2, so the compiler checks neither its parameter types nor its
   * return type.
   */
  public final Provider<Function2> functionProvider;

  /**
   * The ten providers all have different type arguments, so passing them out of order does not
   * compile.
   */
  public ProvideSheetFactory(HomeModule module, Provider<Boolean> flagProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DrawableHelper> callbackProvider, Provider<ActivityHelper> scopeProvider,
      Provider<HomeConfiguration> stateProvider, Provider<HomePagerAdapter> pagerProvider,
      Provider<LayoutHelper> lockProvider, Provider<SavedStateRegistry> registryProvider,
      Provider<HomeStyleProvider> routerProvider, Provider<Function2> functionProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.callbackProvider = callbackProvider;
    this.scopeProvider = scopeProvider;
    this.stateProvider = stateProvider;
    this.pagerProvider = pagerProvider;
    this.lockProvider = lockProvider;
    this.registryProvider = registryProvider;
    this.routerProvider = routerProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public Sheet get() {
    // Each call fetches all ten values again, in parameter order. The flag is unboxed, so a null
    // Boolean throws a NullPointerException and the module is never called. An exception from any
    // provider likewise stops the Sheet from being built.
    return provideSheet(module, flagProvider.get(), fragmentManagerProvider.get(), callbackProvider.get(), scopeProvider.get(), stateProvider.get(), pagerProvider.get(), lockProvider.get(), registryProvider.get(), routerProvider.get(), functionProvider.get());
  }

  public static ProvideSheetFactory create(HomeModule module, Provider<Boolean> flagProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DrawableHelper> callbackProvider, Provider<ActivityHelper> scopeProvider,
      Provider<HomeConfiguration> stateProvider, Provider<HomePagerAdapter> pagerProvider,
      Provider<LayoutHelper> lockProvider, Provider<SavedStateRegistry> registryProvider,
      Provider<HomeStyleProvider> routerProvider, Provider<Function2> functionProvider) {
    return new ProvideSheetFactory(module, flagProvider, fragmentManagerProvider, callbackProvider, scopeProvider, stateProvider, pagerProvider, lockProvider, registryProvider, routerProvider, functionProvider);
  }

  public static Sheet provideSheet(HomeModule instance, boolean flag,
      FragmentManager fragmentManager, DrawableHelper callback, ActivityHelper scope,
      HomeConfiguration state, HomePagerAdapter pager, LayoutHelper lock,
      SavedStateRegistry registry, HomeStyleProvider router, Function2 function) {
    // checkNotNullFromProvides throws a NullPointerException if createHomeController returns null,
    // so get() never yields a null Sheet.
    return Preconditions.checkNotNullFromProvides(instance.createHomeController(flag, fragmentManager, callback, scope, state, pager, lock, registry, router, function));
  }
}
