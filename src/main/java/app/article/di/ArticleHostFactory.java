/*
 * Turns twenty stored references, one module and nineteen providers, into one PrinoTiaDependencies
 * per get() call. Construction only stores the references, and nothing is resolved until get().
 * get() pulls each provider once, in parameter order, and forwards the values by position through
 * provideArticleHost to the module. The module method runs again on every call, because this class
 * keeps no result. The PrinoTiaToolbarFragment input here is also the input
 * ContentRepositoryFactory needs.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import app.prinotia.AppComponent;
import prinotia.PrinoTiaDependencies;
import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;
import app.di.ActivityComponent;
import app.di.ComponentFactoryHolder;
import app.di.ServiceSubcomponent;
import app.di.TelemetrySubcomponent;
import app.di.AuthorizationComponent;
import app.feed2.PrinoTiaConfiguration;

import dagger.internal.Provider;

import routing.ContentUriFactory;

import courier.Courier;

import deeplinks.DeepLinkParserFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import share.ShareApplicationData;

import io.reactivex.subjects.Subject;

import app.feed.PrinoTiaRepository;

import app.updates.ComponentUpdatesRepository;

import java.util.List;

/**
 * Supplies PrinoTiaDependencies by passing nineteen resolved dependencies to
 * createArticleFeedViewModel on ArticleFeedDependenciesModule. Some inputs are types that other
 * factories here produce: ComponentUpdatesRepository comes from ProgressBarFactory and
 * Subject from SchedulerFactory. Each get() resolves all of them again.
 */
public final class ArticleHostFactory implements Factory<PrinoTiaDependencies> {
  /**
   * Module whose createArticleFeedViewModel builds the result; it is held directly rather than
   * through a provider, so the same module instance serves every get().
   */
  public final ArticleFeedDependenciesModule component;

  public final Provider<Application> applicationProvider;

  public final Provider<AppCompatActivity> activityProvider;

  /**
   * Carries a PrinoTiaToolbarFragment, the same type ContentRepositoryFactory takes through its
   * parserProvider.
   */
  public final Provider<PrinoTiaToolbarFragment> presenterProvider;

  public final Provider<TelemetrySubcomponent> settingsProvider;

  public final Provider<ServiceSubcomponent> sessionProvider;

  public final Provider<ComponentFactoryHolder> adsProvider;

  public final Provider<AppComponent> qualityProvider;

  public final Provider<ComponentUpdatesRepository> imageProvider;

  public final Provider<ActivityComponent> languageProvider;

  public final Provider<AuthorizationComponent> trackerProvider;

  public final Provider<ShareApplicationData> navigationProvider;

  public final Provider<DeepLinkParserFactory> userProvider;

  public final Provider<ContentUriFactory> cacheProvider;

  public final Provider<PrinoTiaConfiguration> bannerProvider;

  public final Provider<PrinoTiaRepository> loggerProvider;

  /**
   * ContentRepositoryFactory also takes a Subject, but each get() here pulls its own value from
   * this provider, so this class does not by itself make the two share one Subject.
   */
  public final Provider<Subject> schedulerProvider;

  public final Provider<Courier> dispatcherProvider;

  public final Provider<PrinoTiaViewDependencies> itemsProvider;

  /**
   * Raw List with no element type, so the compiler checks nothing about its contents; whatever the
   * provider yields goes straight to the module's last parameter.
   */
  public final Provider<List> listProvider;

  /**
   * No two parameters share a type, so swapping two arguments in a call to this constructor or to
   * create fails to compile instead of routing a value to the wrong slot.
   */
  public ArticleHostFactory(ArticleFeedDependenciesModule component,
      Provider<Application> applicationProvider, Provider<AppCompatActivity> activityProvider,
      Provider<PrinoTiaToolbarFragment> presenterProvider,
      Provider<TelemetrySubcomponent> settingsProvider, Provider<ServiceSubcomponent> sessionProvider,
      Provider<ComponentFactoryHolder> adsProvider, Provider<AppComponent> qualityProvider,
      Provider<ComponentUpdatesRepository> imageProvider,
      Provider<ActivityComponent> languageProvider,
      Provider<AuthorizationComponent> trackerProvider,
      Provider<ShareApplicationData> navigationProvider, Provider<DeepLinkParserFactory> userProvider,
      Provider<ContentUriFactory> cacheProvider,
      Provider<PrinoTiaConfiguration> bannerProvider,
      Provider<PrinoTiaRepository> loggerProvider,
      Provider<Subject> schedulerProvider, Provider<Courier> dispatcherProvider,
      Provider<PrinoTiaViewDependencies> itemsProvider, Provider<List> listProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.adsProvider = adsProvider;
    this.qualityProvider = qualityProvider;
    this.imageProvider = imageProvider;
    this.languageProvider = languageProvider;
    this.trackerProvider = trackerProvider;
    this.navigationProvider = navigationProvider;
    this.userProvider = userProvider;
    this.cacheProvider = cacheProvider;
    this.bannerProvider = bannerProvider;
    this.loggerProvider = loggerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.itemsProvider = itemsProvider;
    this.listProvider = listProvider;
  }

  /**
   * Delegates to the constructor with the same argument order and adds no validation; a null
   * provider only surfaces as NullPointerException once get() calls it.
   */
  public static ArticleHostFactory create(ArticleFeedDependenciesModule component,
      Provider<Application> applicationProvider, Provider<AppCompatActivity> activityProvider,
      Provider<PrinoTiaToolbarFragment> presenterProvider,
      Provider<TelemetrySubcomponent> settingsProvider, Provider<ServiceSubcomponent> sessionProvider,
      Provider<ComponentFactoryHolder> adsProvider, Provider<AppComponent> qualityProvider,
      Provider<ComponentUpdatesRepository> imageProvider,
      Provider<ActivityComponent> languageProvider,
      Provider<AuthorizationComponent> trackerProvider,
      Provider<ShareApplicationData> navigationProvider, Provider<DeepLinkParserFactory> userProvider,
      Provider<ContentUriFactory> cacheProvider,
      Provider<PrinoTiaConfiguration> bannerProvider,
      Provider<PrinoTiaRepository> loggerProvider,
      Provider<Subject> schedulerProvider, Provider<Courier> dispatcherProvider,
      Provider<PrinoTiaViewDependencies> itemsProvider, Provider<List> listProvider) {
    return new ArticleHostFactory(component, applicationProvider, activityProvider, presenterProvider, settingsProvider, sessionProvider, adsProvider, qualityProvider, imageProvider, languageProvider, trackerProvider, navigationProvider, userProvider, cacheProvider, bannerProvider, loggerProvider, schedulerProvider, dispatcherProvider, itemsProvider, listProvider);
  }

  /**
   * Usable without a factory instance when all nineteen values are already resolved. The module
   * call receives them in exactly this order, and checkNotNull turns a null result into
   * NullPointerException, so no null PrinoTiaDependencies comes out of here.
   */
  public static PrinoTiaDependencies provideArticleHost(ArticleFeedDependenciesModule component,
      Application application, AppCompatActivity activity,
      PrinoTiaToolbarFragment presenter, TelemetrySubcomponent settings,
      ServiceSubcomponent session, ComponentFactoryHolder ads, AppComponent quality,
      ComponentUpdatesRepository image, ActivityComponent language,
      AuthorizationComponent tracker, ShareApplicationData navigation, DeepLinkParserFactory user,
      ContentUriFactory cache, PrinoTiaConfiguration banner,
      PrinoTiaRepository logger, Subject scheduler, Courier dispatcher,
      PrinoTiaViewDependencies items, List list) {
    return Preconditions.checkNotNull(component.createArticleFeedViewModel(application, activity, presenter, settings, session, ads, quality, image, language, tracker, navigation, user, cache, banner, logger, scheduler, dispatcher, items, list));
  }

  @Override
  public PrinoTiaDependencies get() {
    // Resolves the providers left to right, application first and list last, on every call; a
    // provider that throws ends the call before the module runs.
    return provideArticleHost(component, applicationProvider.get(), activityProvider.get(), presenterProvider.get(), settingsProvider.get(), sessionProvider.get(), adsProvider.get(), qualityProvider.get(), imageProvider.get(), languageProvider.get(), trackerProvider.get(), navigationProvider.get(), userProvider.get(), cacheProvider.get(), bannerProvider.get(), loggerProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), itemsProvider.get(), listProvider.get());
  }
}
