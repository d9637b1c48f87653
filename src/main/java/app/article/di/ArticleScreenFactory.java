/*
 * Gathers values that other factories here produce, together with application-level components,
 * and hands them to createArticleEntity. These are LayoutArguments from ArticleMetaFactory,
 * ViewDependencies from ArticleRouterFactory, SectionComposable from PlayerControlsFactory,
 * Function1 from PlaybackHandlerFactory and PersonalizationMessaging from ArticleUseCaseFactory.
 * The constructor, create and provideArticleScreen all list their parameters in one shared order,
 * with session before settings. That order differs from the order in which the fields are
 * declared.
 */
package app.article.di;

import android.app.Application;

import app.prinotia.AppComponent;
import app.di.AppSessionComponent;
import app.di.ServiceSubcomponent;
import app.di.SessionComponent;
import app.zalratia.ZalraTiaDependencies;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;

import app.zalratia.NavigationBar;

import dagger.internal.Provider;

import entity.layout.view.ZalraTiaConfiguration;
import entity.layout.view.SectionComposable;

import deeplink.DeepLinkFactory;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import share.ShareApplicationData;

import analytics.Analytics;

import messaging.PersonalizationMessaging;

/**
 * Supplies ZalraTiaDependencies by passing fifteen resolved dependencies to
 * createArticleEntity on ArticleEntityModule. Nothing is held between calls: every get() resolves
 * all providers again and calls the module again.
 */
public final class ArticleScreenFactory implements Factory<ZalraTiaDependencies> {
  /**
   * Module held directly; createArticleEntity runs on it once per get().
   */
  public final ArticleEntityModule component;

  public final Provider<Application> applicationProvider;

  public final Provider<NavigationBar> activityProvider;

  /**
   * Declared before sessionProvider but received after it in the constructor; fields are assigned
   * by name, so declaration order has no effect on wiring.
   */
  public final Provider<SessionComponent> settingsProvider;

  public final Provider<AppComponent> playerConfigProvider;

  public final Provider<AppSessionComponent> viewProvider;

  public final Provider<DeepLinkFactory> userProvider;

  public final Provider<ShareApplicationData> routerProvider;

  public final Provider<PersonalizationMessaging> trackerProvider;

  public final Provider<ServiceSubcomponent> sessionProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * Raw Function1, the type PlaybackHandlerFactory yields from createRequestMapper; neither its
   * parameter nor its return type is checked at compile time.
   */
  public final Provider<Function1> callbackProvider;

  /**
   * Carries the LayoutArguments that ArticleMetaFactory extracts, passed as the twelfth module
   * argument.
   */
  public final Provider<LayoutArguments> presenterProvider;

  public final Provider<ZalraTiaConfiguration> contentProvider;

  public final Provider<ViewDependencies> adProvider;

  /**
   * SectionComposable from PlayerControlsFactory, the last module argument; that factory itself
   * takes LayoutArguments and ViewDependencies, the same types as presenterProvider and
   * adProvider.
   */
  public final Provider<SectionComposable> adsProvider;

  /**
   * Each provider is stored as given with no null check; a null provider fails only when get()
   * calls it.
   */
  public ArticleScreenFactory(ArticleEntityModule component,
      Provider<Application> applicationProvider, Provider<NavigationBar> activityProvider,
      Provider<ServiceSubcomponent> sessionProvider,
      Provider<SessionComponent> settingsProvider, Provider<AppComponent> playerConfigProvider,
      Provider<AppSessionComponent> viewProvider, Provider<DeepLinkFactory> userProvider,
      Provider<ShareApplicationData> routerProvider, Provider<PersonalizationMessaging> trackerProvider,
      Provider<Analytics> analyticsProvider, Provider<Function1> callbackProvider,
      Provider<LayoutArguments> presenterProvider, Provider<ZalraTiaConfiguration> contentProvider,
      Provider<ViewDependencies> adProvider, Provider<SectionComposable> adsProvider) {
    // All sixteen fields are set, each from the parameter of the same name, so the order of these
    // assignments does not matter.
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.playerConfigProvider = playerConfigProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.adProvider = adProvider;
    this.contentProvider = contentProvider;
    this.adsProvider = adsProvider;
    this.callbackProvider = callbackProvider;
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.trackerProvider = trackerProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Same parameter order as the constructor, so an argument list written for one fits the other.
   */
  public static ArticleScreenFactory create(ArticleEntityModule component,
      Provider<Application> applicationProvider, Provider<NavigationBar> activityProvider,
      Provider<ServiceSubcomponent> sessionProvider,
      Provider<SessionComponent> settingsProvider, Provider<AppComponent> playerConfigProvider,
      Provider<AppSessionComponent> viewProvider, Provider<DeepLinkFactory> userProvider,
      Provider<ShareApplicationData> routerProvider, Provider<PersonalizationMessaging> trackerProvider,
      Provider<Analytics> analyticsProvider, Provider<Function1> callbackProvider,
      Provider<LayoutArguments> presenterProvider, Provider<ZalraTiaConfiguration> contentProvider,
      Provider<ViewDependencies> adProvider, Provider<SectionComposable> adsProvider) {
    return new ArticleScreenFactory(component, applicationProvider, activityProvider, sessionProvider, settingsProvider, playerConfigProvider, viewProvider, userProvider, routerProvider, trackerProvider, analyticsProvider, callbackProvider, presenterProvider, contentProvider, adProvider, adsProvider);
  }

  /**
   * Passes its arguments through by position: the parameter order matches createArticleEntity's
   * argument order exactly, and checkNotNull turns a null result into NullPointerException.
   */
  public static ZalraTiaDependencies provideArticleScreen(ArticleEntityModule component,
      Application application, NavigationBar activity,
      ServiceSubcomponent session, SessionComponent settings, AppComponent playerConfig,
      AppSessionComponent view, DeepLinkFactory user, ShareApplicationData router,
      PersonalizationMessaging tracker, Analytics analytics, Function1 callback,
      LayoutArguments presenter, ZalraTiaConfiguration content, ViewDependencies ad,
      SectionComposable ads) {
    return Preconditions.checkNotNull(component.createArticleEntity(application, activity, session, settings, playerConfig, view, user, router, tracker, analytics, callback, presenter, content, ad, ads));
  }

  @Override
  public ZalraTiaDependencies get() {
    // Fifteen providers are resolved left to right on every call; if one throws, the providers
    // after it are not called and the module is never reached.
    return provideArticleScreen(component, applicationProvider.get(), activityProvider.get(), sessionProvider.get(), settingsProvider.get(), playerConfigProvider.get(), viewProvider.get(), userProvider.get(), routerProvider.get(), trackerProvider.get(), analyticsProvider.get(), callbackProvider.get(), presenterProvider.get(), contentProvider.get(), adProvider.get(), adsProvider.get());
  }
}
