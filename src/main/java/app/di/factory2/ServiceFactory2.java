/*
 * Builds ViewDependencies from a BaseFragment plus an ApplicationTheme, a layout Theme and a
 * CustomTheme through Banner.createViewDependencies. Its return type matches
 * ActivityPresenterFactory's viewDependenciesProvider. get() resolves the four providers on each
 * call and forwards them to provideService, which rejects a null result with NullPointerException.
 */
package app.di.factory2;

import ma0.BaseFragment;
import app.zalratia.ViewDependencies;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import layout.Theme;

import app.theme.ApplicationTheme;
import theme.CustomTheme;

public final class ServiceFactory2 implements Factory {
  public final Banner module;

  /**
   * Supplies the BaseFragment, which is the first argument to createViewDependencies.
   */
  public final Provider<BaseFragment> sessionProvider;

  /**
   * dataProvider, analyticsProvider and repositoryProvider supply ApplicationTheme, layout.Theme
   * and CustomTheme, in that order. Their names do not reflect those types.
   */
  public final Provider<ApplicationTheme> dataProvider;

  public final Provider<Theme> analyticsProvider;

  public final Provider<CustomTheme> repositoryProvider;

  /**
   * Stores the providers only, and none is called until get().
   */
  public ServiceFactory2(Banner module, Provider<BaseFragment> sessionProvider,
      Provider<ApplicationTheme> dataProvider, Provider<Theme> analyticsProvider,
      Provider<CustomTheme> repositoryProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ServiceFactory2 create(Banner module,
      Provider<BaseFragment> sessionProvider, Provider<ApplicationTheme> dataProvider,
      Provider<Theme> analyticsProvider, Provider<CustomTheme> repositoryProvider) {
    return new ServiceFactory2(module, sessionProvider, dataProvider, analyticsProvider, repositoryProvider);
  }

  /**
   * The parameter names do not describe the types. The order follows createViewDependencies, and
   * the distinct types make a swap fail to compile. The result passes through checkNotNullFromProvides.
   */
  public static ViewDependencies provideService(Banner instance, BaseFragment session,
      ApplicationTheme data, Theme analytics, CustomTheme repository) {
    return Preconditions.checkNotNullFromProvides(instance.createViewDependencies(session, data, analytics, repository));
  }

  @Override
  public ViewDependencies get() {
    // The providers are resolved in the order BaseFragment, ApplicationTheme, Theme, CustomTheme.
    // A throw from one means the rest are skipped.
    return provideService(module, sessionProvider.get(), dataProvider.get(), analyticsProvider.get(), repositoryProvider.get());
  }
}
