/*
 * Supplies a PrinoTiaDependencies by handing nineteen values, each drawn from an injected
 * provider, to PrinoTiaModule3.createPrinoTiaViewModel. The factory holds the module and the
 * providers but keeps no result. Each get() call reads every provider again and calls the module
 * method again, so whether the same object comes back depends on the providers and the module, not
 * on this class. The static create method builds the factory. The static provideActivityComponent
 * method gives the value without any instance. A null returned by the module is turned into an
 * exception before it is handed out.
 */
package app.prinotia.injection;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import app.prinotia.AppComponent;
import app.di.AppComponent2;
import app.di.ComponentFactoryHolder;
import app.di.SessionComponent;
import app.di.AuthorizationComponent;
import app.feed2.PrinoTiaConfiguration;
import app.feed2.ImageSource;
import app.personalization.FetchContentPredicate;
import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaDependencies;
import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;
import routing.ContentUriFactory;
import courier.Courier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import deeplink.DeepLinkFactory;
import downloadstate.DownloadStateResult;
import io.reactivex.Observable;
import share.ShareApplicationData;

/**
 * The nineteen Provider fields match, one to one and in the same order, the parameters of
 * provideActivityComponent that follow the module. Adding a dependency means adding a field, a
 * parameter to both the constructor and create, and an argument in get() at the matching position.
 */
public final class ActivityComponentFactory implements Factory {
  /**
   * Does the actual construction through createPrinoTiaViewModel. It is stored as given with no
   * null check, so a null module fails only when get() is first called.
   */
  private final PrinoTiaModule3 module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrinoTiaToolbarFragment> toolbarFragmentProvider;

  private final Provider<SessionComponent> sessionProvider;

  private final Provider<AppComponent2> appComponent2Provider;

  private final Provider<ComponentFactoryHolder> factoryHolderProvider;

  private final Provider<AppComponent> appComponentProvider;

  private final Provider<AuthorizationComponent> xfComponentProvider;

  private final Provider<ShareApplicationData> shareDataProvider;

  private final Provider<DeepLinkFactory> deepLinkProvider;

  private final Provider<ContentUriFactory> contentUriProvider;

  private final Provider<PrinoTiaConfiguration> configurationProvider;

  private final Provider<DownloadStateResult.ComponentPersonalizationBuilder> personalizationProvider;

  private final Provider<ImageSource> imageSourceProvider;

  private final Provider<FetchContentPredicate> fetchPredicateProvider;

  private final Provider<Courier> courierProvider;

  private final Provider<PrinoTiaViewDependencies> viewDependenciesProvider;

  private final Provider<PrinoTiaArguments> argumentsProvider;

  /**
   * Declared with the raw Observable type, so no element type is checked at this point.
   */
  private final Provider<Observable> observableProvider;

  /**
   * Only stores its arguments and resolves no provider, so nothing is read until get() is called.
   */
  public ActivityComponentFactory(PrinoTiaModule3 module,
      Provider<Application> applicationProvider, Provider<AppCompatActivity> activityProvider,
      Provider<PrinoTiaToolbarFragment> toolbarFragmentProvider,
      Provider<SessionComponent> sessionProvider,
      Provider<AppComponent2> appComponent2Provider,
      Provider<ComponentFactoryHolder> factoryHolderProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<AuthorizationComponent> xfComponentProvider,
      Provider<ShareApplicationData> shareDataProvider,
      Provider<DeepLinkFactory> deepLinkProvider,
      Provider<ContentUriFactory> contentUriProvider,
      Provider<PrinoTiaConfiguration> configurationProvider,
      Provider<DownloadStateResult.ComponentPersonalizationBuilder> personalizationProvider,
      Provider<ImageSource> imageSourceProvider,
      Provider<FetchContentPredicate> fetchPredicateProvider,
      Provider<Courier> courierProvider,
      Provider<PrinoTiaViewDependencies> viewDependenciesProvider,
      Provider<PrinoTiaArguments> argumentsProvider,
      Provider<Observable> observableProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
    this.toolbarFragmentProvider = toolbarFragmentProvider;
    this.sessionProvider = sessionProvider;
    this.appComponent2Provider = appComponent2Provider;
    this.factoryHolderProvider = factoryHolderProvider;
    this.appComponentProvider = appComponentProvider;
    this.xfComponentProvider = xfComponentProvider;
    this.shareDataProvider = shareDataProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.contentUriProvider = contentUriProvider;
    this.configurationProvider = configurationProvider;
    this.personalizationProvider = personalizationProvider;
    this.imageSourceProvider = imageSourceProvider;
    this.fetchPredicateProvider = fetchPredicateProvider;
    this.courierProvider = courierProvider;
    this.viewDependenciesProvider = viewDependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.observableProvider = observableProvider;
  }

  @Override
  public PrinoTiaDependencies get() {
    // Java evaluates arguments left to right, so the providers are read in declaration order, all
    // before the module runs. If one throws, the later providers are not read and
    // createPrinoTiaViewModel is not called.
    return provideActivityComponent(module, applicationProvider.get(), activityProvider.get(), toolbarFragmentProvider.get(), sessionProvider.get(), appComponent2Provider.get(), factoryHolderProvider.get(), appComponentProvider.get(), xfComponentProvider.get(), shareDataProvider.get(), deepLinkProvider.get(), contentUriProvider.get(), configurationProvider.get(), personalizationProvider.get(), imageSourceProvider.get(), fetchPredicateProvider.get(), courierProvider.get(), viewDependenciesProvider.get(), argumentsProvider.get(), observableProvider.get());
  }

  /**
   * Returns a new factory on every call; it neither reuses nor caches instances.
   */
  public static ActivityComponentFactory create(PrinoTiaModule3 module,
      Provider<Application> applicationProvider, Provider<AppCompatActivity> activityProvider,
      Provider<PrinoTiaToolbarFragment> toolbarFragmentProvider,
      Provider<SessionComponent> sessionProvider,
      Provider<AppComponent2> appComponent2Provider,
      Provider<ComponentFactoryHolder> factoryHolderProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<AuthorizationComponent> xfComponentProvider,
      Provider<ShareApplicationData> shareDataProvider,
      Provider<DeepLinkFactory> deepLinkProvider,
      Provider<ContentUriFactory> contentUriProvider,
      Provider<PrinoTiaConfiguration> configurationProvider,
      Provider<DownloadStateResult.ComponentPersonalizationBuilder> personalizationProvider,
      Provider<ImageSource> imageSourceProvider,
      Provider<FetchContentPredicate> fetchPredicateProvider,
      Provider<Courier> courierProvider,
      Provider<PrinoTiaViewDependencies> viewDependenciesProvider,
      Provider<PrinoTiaArguments> argumentsProvider,
      Provider<Observable> observableProvider) {
    return new ActivityComponentFactory(module, applicationProvider, activityProvider, toolbarFragmentProvider, sessionProvider, appComponent2Provider, factoryHolderProvider, appComponentProvider, xfComponentProvider, shareDataProvider, deepLinkProvider, contentUriProvider, configurationProvider, personalizationProvider, imageSourceProvider, fetchPredicateProvider, courierProvider, viewDependenciesProvider, argumentsProvider, observableProvider);
  }

  /**
   * Can be called directly with values already resolved, skipping the providers; it passes them
   * unchanged to the module.
   */
  public static PrinoTiaDependencies provideActivityComponent(PrinoTiaModule3 module,
      Application application, AppCompatActivity activity,
      PrinoTiaToolbarFragment toolbarFragment, SessionComponent session,
      AppComponent2 appComponent2, ComponentFactoryHolder factoryHolder, AppComponent appComponent,
      AuthorizationComponent xfComponent, ShareApplicationData shareData, DeepLinkFactory deepLinkFactory,
      ContentUriFactory contentUriFactory, PrinoTiaConfiguration config,
      DownloadStateResult.ComponentPersonalizationBuilder personalization,
      ImageSource imageSource, FetchContentPredicate fetchPredicate, Courier courier,
      PrinoTiaViewDependencies viewDependencies, PrinoTiaArguments arguments,
      Observable observable) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException when the module returns null, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(module.createPrinoTiaViewModel(application, activity, toolbarFragment, session, appComponent2, factoryHolder, appComponent, xfComponent, shareData, deepLinkFactory, contentUriFactory, config, personalization, imageSource, fetchPredicate, courier, viewDependencies, arguments, observable));
  }
}
