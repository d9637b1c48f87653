/*
 * Assembles a ZalraTiaDependencies on demand by resolving sixteen providers and passing their
 * values, together with the stored Banner module, to Banner.createDependencies. Construction only
 * stores references, and no provider is touched until get() runs. Each get() resolves every
 * provider afresh, in declaration order, and then delegates to the static
 * provideActivityPresenter. That static method does the actual build and the null check, so it can
 * also be called directly with values already in hand.
 */
package app.di.factory2;

import analytics.Analytics;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import app.prinotia.AppComponent;
import app.di.AppComponent2;
import app.di.SessionComponent;
import ma0.BaseFragment;
import app.zalratia.ZalraTiaDependencies;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;

import courier.Courier;

import dagger.internal.Provider;

import deeplink.DeepLinkFactory;

import entity.layout.view.ZalraTiaConfiguration;
import entity.layout.view.SectionComposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import messaging.PersonalizationMessaging;

import share.ShareApplicationData;

/**
 * Builds the ZalraTiaDependencies from seventeen inputs, several of them made by sibling
 * factories. ListStyle comes from ConfigRepositoryFactory and LayoutArguments from
 * RepositoryFactory2. ZalraTiaConfiguration comes from NavigatorFactory2, ViewDependencies
 * from ServiceFactory2, SectionComposable from PlaybackFactory and PersonalizationMessaging from
 * AnalyticsFactory.
 */
public final class ActivityPresenterFactory implements Factory {
  /**
   * The Banner whose createDependencies builds the result. The same instance serves every get()
   * call, so any state it keeps carries over from one call to the next.
   */
  public final Banner module;

  public final Provider<Application> applicationProvider;

  public final Provider<AppCompatActivity> activityProvider;

  /**
   * The BaseFragment is passed third. RepositoryFactory2, ServiceFactory2 and PlaybackFactory also
   * take this type.
   */
  public final Provider<BaseFragment> baseFragmentProvider;

  /**
   * AppComponent2 comes from app.di and AppComponent from app.prinotia. They are different
   * types and must not be confused.
   */
  public final Provider<AppComponent2> appComponent2Provider;

  public final Provider<SessionComponent> sessionComponentProvider;

  public final Provider<ShareApplicationData> shareApplicationDataProvider;

  public final Provider<DeepLinkFactory> deepLinkFactoryProvider;

  /**
   * Typed with app.prinotia.AppComponent. It fills the eighth argument slot of createDependencies,
   * right after the DeepLinkFactory, while the app.di AppComponent2 goes fourth.
   */
  public final Provider<AppComponent> appComponentProvider;

  /**
   * PersonalizationMessaging is the type that AnalyticsFactory builds from a StringHelper. It is
   * passed ninth.
   */
  public final Provider<PersonalizationMessaging> personalizationMessagingProvider;

  public final Provider<Courier> courierProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * Passed twelfth, directly before the LayoutArguments. ConfigRepositoryFactory's get() returns
   * this package-local ListStyle type.
   */
  public final Provider<ListStyle> listStyleProvider;

  public final Provider<LayoutArguments> layoutArgumentsProvider;

  public final Provider<ZalraTiaConfiguration> configurationProvider;

  public final Provider<ViewDependencies> viewDependenciesProvider;

  public final Provider<SectionComposable> sectionComposableProvider;

  /**
   * Stores each provider without calling it or checking it for null. A null provider shows up only
   * when get() dereferences it and throws NullPointerException.
   */
  public ActivityPresenterFactory(Banner module,
      Provider<Application> applicationProvider,
      Provider<AppCompatActivity> activityProvider, Provider<BaseFragment> baseFragmentProvider,
      Provider<AppComponent2> appComponent2Provider,
      Provider<SessionComponent> sessionComponentProvider,
      Provider<ShareApplicationData> shareApplicationDataProvider,
      Provider<DeepLinkFactory> deepLinkFactoryProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<PersonalizationMessaging> personalizationMessagingProvider,
      Provider<Courier> courierProvider, Provider<Analytics> analyticsProvider,
      Provider<ListStyle> listStyleProvider,
      Provider<LayoutArguments> layoutArgumentsProvider,
      Provider<ZalraTiaConfiguration> configurationProvider,
      Provider<ViewDependencies> viewDependenciesProvider,
      Provider<SectionComposable> sectionComposableProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
    this.baseFragmentProvider = baseFragmentProvider;
    this.appComponent2Provider = appComponent2Provider;
    this.sessionComponentProvider = sessionComponentProvider;
    this.shareApplicationDataProvider = shareApplicationDataProvider;
    this.deepLinkFactoryProvider = deepLinkFactoryProvider;
    this.appComponentProvider = appComponentProvider;
    this.personalizationMessagingProvider = personalizationMessagingProvider;
    this.courierProvider = courierProvider;
    this.analyticsProvider = analyticsProvider;
    this.listStyleProvider = listStyleProvider;
    this.layoutArgumentsProvider = layoutArgumentsProvider;
    this.configurationProvider = configurationProvider;
    this.viewDependenciesProvider = viewDependenciesProvider;
    this.sectionComposableProvider = sectionComposableProvider;
  }

  /**
   * Same as the constructor. Every provider has a distinct type argument, so a swapped pair fails
   * to compile instead of silently miswiring the graph.
   */
  public static ActivityPresenterFactory create(Banner module,
      Provider<Application> applicationProvider,
      Provider<AppCompatActivity> activityProvider, Provider<BaseFragment> baseFragmentProvider,
      Provider<AppComponent2> appComponent2Provider,
      Provider<SessionComponent> sessionComponentProvider,
      Provider<ShareApplicationData> shareApplicationDataProvider,
      Provider<DeepLinkFactory> deepLinkFactoryProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<PersonalizationMessaging> personalizationMessagingProvider,
      Provider<Courier> courierProvider, Provider<Analytics> analyticsProvider,
      Provider<ListStyle> listStyleProvider,
      Provider<LayoutArguments> layoutArgumentsProvider,
      Provider<ZalraTiaConfiguration> configurationProvider,
      Provider<ViewDependencies> viewDependenciesProvider,
      Provider<SectionComposable> sectionComposableProvider) {
    return new ActivityPresenterFactory(module, applicationProvider, activityProvider, baseFragmentProvider, appComponent2Provider, sessionComponentProvider, shareApplicationDataProvider, deepLinkFactoryProvider, appComponentProvider, personalizationMessagingProvider, courierProvider, analyticsProvider, listStyleProvider, layoutArgumentsProvider, configurationProvider, viewDependenciesProvider, sectionComposableProvider);
  }

  /**
   * Forwards every argument to createDependencies in the declared order. The result passes through
   * checkNotNullFromProvides.
   */
  public static ZalraTiaDependencies provideActivityPresenter(Banner instance,
      Application application, AppCompatActivity activity, BaseFragment baseFragment,
      AppComponent2 appComponent2, SessionComponent sessionComponent,
      ShareApplicationData shareApplicationData, DeepLinkFactory deepLinkFactory,
      AppComponent appComponent,
      PersonalizationMessaging personalizationMessaging, Courier courier, Analytics analytics,
      ListStyle listStyle,
      LayoutArguments layoutArguments, ZalraTiaConfiguration configuration,
      ViewDependencies viewDependencies, SectionComposable sectionComposable) {
    // If createDependencies returns null, checkNotNullFromProvides throws NullPointerException
    // instead of handing null to the caller. A null instance throws at the call itself.
    return Preconditions.checkNotNullFromProvides(instance.createDependencies(application, activity, baseFragment, appComponent2, sessionComponent, shareApplicationData, deepLinkFactory, appComponent, personalizationMessaging, courier, analytics, listStyle, layoutArguments, configuration, viewDependencies, sectionComposable));
  }

  @Override
  public ZalraTiaDependencies get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order, from
    // application to sectionComposable. If one throws, the later ones are never asked and
    // createDependencies is not reached. Nothing is cached here, so two get() calls mean two full
    // resolutions and two createDependencies calls.
    return provideActivityPresenter(module, applicationProvider.get(), activityProvider.get(), baseFragmentProvider.get(), appComponent2Provider.get(), sessionComponentProvider.get(), shareApplicationDataProvider.get(), deepLinkFactoryProvider.get(), appComponentProvider.get(), personalizationMessagingProvider.get(), courierProvider.get(), analyticsProvider.get(), listStyleProvider.get(), layoutArgumentsProvider.get(), configurationProvider.get(), viewDependenciesProvider.get(), sectionComposableProvider.get());
  }
}
