/*
 * Assembles ViewDependencies from a NavigationBar, two theme objects, a layout Theme and a
 * ConfiguredPresenter via createViewDependencies on ArticleEntityModule. ContentDataFactory yields
 * the ApplicationTheme type it takes, and AudioBitrateFactory and VideoBitrateFactory both yield
 * the ConfiguredPresenter type. Its output feeds PlayerControlsFactory and ArticleScreenFactory.
 * Every get() resolves all five providers again.
 */
package app.article.di;

import app.zalratia.ViewDependencies;

import app.zalratia.NavigationBar;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import layout.Theme;

import ui.ConfiguredPresenter;

import app.theme.ApplicationTheme;
import theme.CustomTheme;

public final class ArticleRouterFactory implements Factory<ViewDependencies> {
  public final ArticleEntityModule component;

  public final Provider<NavigationBar> activityProvider;

  public final Provider<ApplicationTheme> dataProvider;

  public final Provider<CustomTheme> modelProvider;

  public final Provider<Theme> eventProvider;

  public final Provider<ConfiguredPresenter> bridgeProvider;

  public ArticleRouterFactory(ArticleEntityModule component,
      Provider<NavigationBar> activityProvider, Provider<ApplicationTheme> dataProvider,
      Provider<CustomTheme> modelProvider, Provider<Theme> eventProvider,
      Provider<ConfiguredPresenter> bridgeProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
    this.dataProvider = dataProvider;
    this.modelProvider = modelProvider;
    this.eventProvider = eventProvider;
    this.bridgeProvider = bridgeProvider;
  }

  public static ArticleRouterFactory create(ArticleEntityModule component,
      Provider<NavigationBar> activityProvider, Provider<ApplicationTheme> dataProvider,
      Provider<CustomTheme> modelProvider, Provider<Theme> eventProvider,
      Provider<ConfiguredPresenter> bridgeProvider) {
    return new ArticleRouterFactory(component, activityProvider, dataProvider, modelProvider, eventProvider, bridgeProvider);
  }

  public static ViewDependencies provideArticleRouter(ArticleEntityModule component,
      NavigationBar activity, ApplicationTheme data, CustomTheme model, Theme event,
      ConfiguredPresenter bridge) {
    // Arguments reach the module in parameter order; a null result raises NullPointerException
    // through checkNotNull.
    return Preconditions.checkNotNull(component.createViewDependencies(activity, data, model, event, bridge));
  }

  @Override
  public ViewDependencies get() {
    // Resolution order is activity, data, model, event, bridge, the same order as the module call.
    return provideArticleRouter(component, activityProvider.get(), dataProvider.get(), modelProvider.get(), eventProvider.get(), bridgeProvider.get());
  }
}
