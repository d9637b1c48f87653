/*
 * Assembles ZalraTiaDependencies for ContentViewSource from twenty-six inputs: application,
 * activity and fragment, three component objects, sharing and deep-link helpers, a boolean flag,
 * messaging, nine personalization repositories, a courier, analytics, an Observable, layout
 * arguments, a ZalraTiaConfiguration, ViewDependencies and a SectionComposable. get() resolves
 * every provider and hands the values, in the same order, to the static provideNavigator.
 * provideNavigator calls createDependencies and rejects a null result. create() and
 * provideNavigator also allow building the factory, or calling the module directly, with values
 * already in hand.
 */
package app.home.feed;

import analytics.Analytics;
import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import app.di.AppComponent2;
import app.di.AppSessionComponent;
import app.di.SessionComponent;
import ma0.BaseFragment;
import app.zalratia.ZalraTiaDependencies;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;
import app.personalization.BookmarkPersonalizationRepository;
import app.personalization.DownloadPersonalizationRepository;
import app.personalization.FetchContentRepository;
import app.personalization.FollowPersonalizationRepository;
import app.personalization.FollowingCountPersonalizationRepository;
import app.personalization.InterestBasedRecommendationsPersonalizationRepository;
import app.personalization.NavigationPersonalizationRepository;
import app.personalization.PlaybackPersonalizationRepository;
import app.personalization.ProgressPersonalizationRepository;
import courier.Courier;
import dagger.internal.Provider;
import deeplink.DeepLinkFactory;
import entity.layout.view.ZalraTiaConfiguration;
import entity.layout.view.SectionComposable;
import io.reactivex.Observable;
import messaging.PersonalizationMessaging;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import share.ShareApplicationData;

/**
 * Keeps only the module and the providers. Nothing is resolved when the factory is built, so
 * building it never forces any of the twenty-six dependencies into existence. Each get() call asks
 * every provider again rather than reusing earlier values.
 */
public final class NavigatorFactory implements Factory<ZalraTiaDependencies> {
  /**
   * The object whose createDependencies does the real assembly. This factory adds nothing beyond
   * fetching the inputs and checking the result for null.
   */
  private final ContentViewSource module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<BaseFragment> fragmentProvider;

  /**
   * AppComponent2, SessionComponent and AppSessionComponent are passed on as plain values; this
   * factory looks nothing up in them.
   */
  private final Provider<AppComponent2> appComponent2Provider;

  private final Provider<SessionComponent> sessionComponentProvider;

  private final Provider<AppSessionComponent> appSessionComponentProvider;

  private final Provider<ShareApplicationData> shareApplicationDataProvider;

  private final Provider<DeepLinkFactory> deepLinkFactoryProvider;

  /**
   * Boxed because providers deal in objects. get() unboxes it, so a null Boolean throws
   * NullPointerException before createDependencies runs.
   */
  private final Provider<Boolean> enabledProvider;

  /**
   * Other factories in this package return several of these provider types. ReaderFactory gives
   * PersonalizationMessaging, and ContextFactory, RepositoryFactory, ManagerFactory,
   * DataSourceFactory and StoreFactory give the bookmark, progress, download, navigation and
   * playback repositories.
   */
  private final Provider<PersonalizationMessaging> messagingProvider;

  private final Provider<FetchContentRepository> fetchContentRepositoryProvider;

  private final Provider<BookmarkPersonalizationRepository> bookmarkRepositoryProvider;

  private final Provider<FollowPersonalizationRepository> followRepositoryProvider;

  private final Provider<ProgressPersonalizationRepository> progressRepositoryProvider;

  private final Provider<DownloadPersonalizationRepository> downloadRepositoryProvider;

  private final Provider<NavigationPersonalizationRepository> navigationRepositoryProvider;

  private final Provider<PlaybackPersonalizationRepository> playbackRepositoryProvider;

  private final Provider<FollowingCountPersonalizationRepository> followingCountRepositoryProvider;

  private final Provider<InterestBasedRecommendationsPersonalizationRepository> interestRepositoryProvider;

  /**
   * Courier and Analytics are only passed through to createDependencies; nothing here reads them.
   */
  private final Provider<Courier> courierProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * A raw Observable with no element type, the same raw type that ObservableFactory in this
   * package returns.
   */
  private final Provider<Observable> observableProvider;

  private final Provider<LayoutArguments> layoutArgumentsProvider;

  /**
   * TrackerFactory in this package yields this configuration type from a boolean flag.
   */
  private final Provider<ZalraTiaConfiguration> layoutConfigurationProvider;

  private final Provider<ViewDependencies> viewDependenciesProvider;

  /**
   * ScreenFactory in this package yields SectionComposable and takes LayoutArguments and
   * ViewDependencies to do so, the same two types this factory also receives directly.
   */
  private final Provider<SectionComposable> sectionComposableProvider;

  /**
   * Stores the module and the providers without calling any of them. The parameter order here is
   * the order that create(), get() and provideNavigator all follow. A new input therefore has to
   * go in at the same position in all four places and in the module's createDependencies
   * signature.
   */
  public NavigatorFactory(ContentViewSource module, Provider<Application> applicationProvider,
      Provider<AppCompatActivity> activityProvider, Provider<BaseFragment> fragmentProvider,
      Provider<AppComponent2> appComponent2Provider,
      Provider<SessionComponent> sessionComponentProvider,
      Provider<AppSessionComponent> appSessionComponentProvider,
      Provider<ShareApplicationData> shareApplicationDataProvider,
      Provider<DeepLinkFactory> deepLinkFactoryProvider, Provider<Boolean> enabledProvider,
      Provider<PersonalizationMessaging> messagingProvider,
      Provider<FetchContentRepository> fetchContentRepositoryProvider,
      Provider<BookmarkPersonalizationRepository> bookmarkRepositoryProvider,
      Provider<FollowPersonalizationRepository> followRepositoryProvider,
      Provider<ProgressPersonalizationRepository> progressRepositoryProvider,
      Provider<DownloadPersonalizationRepository> downloadRepositoryProvider,
      Provider<NavigationPersonalizationRepository> navigationRepositoryProvider,
      Provider<PlaybackPersonalizationRepository> playbackRepositoryProvider,
      Provider<FollowingCountPersonalizationRepository> followingCountRepositoryProvider,
      Provider<InterestBasedRecommendationsPersonalizationRepository> interestRepositoryProvider,
      Provider<Courier> courierProvider, Provider<Analytics> analyticsProvider,
      Provider<Observable> observableProvider,
      Provider<LayoutArguments> layoutArgumentsProvider,
      Provider<ZalraTiaConfiguration> layoutConfigurationProvider,
      Provider<ViewDependencies> viewDependenciesProvider,
      Provider<SectionComposable> sectionComposableProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
    this.appComponent2Provider = appComponent2Provider;
    this.sessionComponentProvider = sessionComponentProvider;
    this.appSessionComponentProvider = appSessionComponentProvider;
    this.shareApplicationDataProvider = shareApplicationDataProvider;
    this.deepLinkFactoryProvider = deepLinkFactoryProvider;
    this.enabledProvider = enabledProvider;
    this.messagingProvider = messagingProvider;
    this.fetchContentRepositoryProvider = fetchContentRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.progressRepositoryProvider = progressRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.followingCountRepositoryProvider = followingCountRepositoryProvider;
    this.interestRepositoryProvider = interestRepositoryProvider;
    this.courierProvider = courierProvider;
    this.analyticsProvider = analyticsProvider;
    this.observableProvider = observableProvider;
    this.layoutArgumentsProvider = layoutArgumentsProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
    this.viewDependenciesProvider = viewDependenciesProvider;
    this.sectionComposableProvider = sectionComposableProvider;
  }

  /**
   * Forwards to the constructor with arguments in the same order and performs no checks. A null
   * provider therefore surfaces as a NullPointerException only once get() calls it.
   */
  public static NavigatorFactory create(ContentViewSource module,
      Provider<Application> applicationProvider, Provider<AppCompatActivity> activityProvider,
      Provider<BaseFragment> fragmentProvider, Provider<AppComponent2> appComponent2Provider,
      Provider<SessionComponent> sessionComponentProvider,
      Provider<AppSessionComponent> appSessionComponentProvider,
      Provider<ShareApplicationData> shareApplicationDataProvider,
      Provider<DeepLinkFactory> deepLinkFactoryProvider, Provider<Boolean> enabledProvider,
      Provider<PersonalizationMessaging> messagingProvider,
      Provider<FetchContentRepository> fetchContentRepositoryProvider,
      Provider<BookmarkPersonalizationRepository> bookmarkRepositoryProvider,
      Provider<FollowPersonalizationRepository> followRepositoryProvider,
      Provider<ProgressPersonalizationRepository> progressRepositoryProvider,
      Provider<DownloadPersonalizationRepository> downloadRepositoryProvider,
      Provider<NavigationPersonalizationRepository> navigationRepositoryProvider,
      Provider<PlaybackPersonalizationRepository> playbackRepositoryProvider,
      Provider<FollowingCountPersonalizationRepository> followingCountRepositoryProvider,
      Provider<InterestBasedRecommendationsPersonalizationRepository> interestRepositoryProvider,
      Provider<Courier> courierProvider, Provider<Analytics> analyticsProvider,
      Provider<Observable> observableProvider,
      Provider<LayoutArguments> layoutArgumentsProvider,
      Provider<ZalraTiaConfiguration> layoutConfigurationProvider,
      Provider<ViewDependencies> viewDependenciesProvider,
      Provider<SectionComposable> sectionComposableProvider) {
    return new NavigatorFactory(module, applicationProvider, activityProvider, fragmentProvider, appComponent2Provider, sessionComponentProvider, appSessionComponentProvider, shareApplicationDataProvider, deepLinkFactoryProvider, enabledProvider, messagingProvider, fetchContentRepositoryProvider, bookmarkRepositoryProvider, followRepositoryProvider, progressRepositoryProvider, downloadRepositoryProvider, navigationRepositoryProvider, playbackRepositoryProvider, followingCountRepositoryProvider, interestRepositoryProvider, courierProvider, analyticsProvider, observableProvider, layoutArgumentsProvider, layoutConfigurationProvider, viewDependenciesProvider, sectionComposableProvider);
  }

  /**
   * Can be called directly with values that are already resolved, skipping the providers. All
   * twenty-six values go to createDependencies unchanged and in order; the only step added is the
   * null check on the result.
   */
  public static ZalraTiaDependencies provideNavigator(ContentViewSource instance,
      Application application, AppCompatActivity appCompatActivity, BaseFragment baseFragment,
      AppComponent2 appComponent2, SessionComponent sessionComponent,
      AppSessionComponent appSessionComponent, ShareApplicationData shareApplicationData,
      DeepLinkFactory deepLinkFactory, boolean enabled, PersonalizationMessaging messaging,
      FetchContentRepository fetchContentRepository,
      BookmarkPersonalizationRepository bookmarkRepository,
      FollowPersonalizationRepository followRepository,
      ProgressPersonalizationRepository progressRepository,
      DownloadPersonalizationRepository downloadRepository,
      NavigationPersonalizationRepository navigationRepository,
      PlaybackPersonalizationRepository playbackRepository,
      FollowingCountPersonalizationRepository followingCountRepository,
      InterestBasedRecommendationsPersonalizationRepository interestRepository, Courier courier,
      Analytics analytics, Observable observable, LayoutArguments layoutArguments,
      ZalraTiaConfiguration zalraTiaConfiguration, ViewDependencies viewDependencies,
      SectionComposable sectionComposable) {
    // checkNotNullFromProvides throws NullPointerException if createDependencies returns null, so
    // dependents never receive a null ZalraTiaDependencies.
    return Preconditions.checkNotNullFromProvides(instance.createDependencies(application, appCompatActivity, baseFragment, appComponent2, sessionComponent, appSessionComponent, shareApplicationData, deepLinkFactory, enabled, messaging, fetchContentRepository, bookmarkRepository, followRepository, progressRepository, downloadRepository, navigationRepository, playbackRepository, followingCountRepository, interestRepository, courier, analytics, observable, layoutArguments, zalraTiaConfiguration, viewDependencies, sectionComposable));
  }

  @Override public ZalraTiaDependencies get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order,
    // applicationProvider first and sectionComposableProvider last. If one of them throws, the
    // later ones are never asked and the module is not called. Nothing is cached here, so each
    // get() call runs createDependencies again.
    return provideNavigator(module, applicationProvider.get(), activityProvider.get(), fragmentProvider.get(), appComponent2Provider.get(), sessionComponentProvider.get(), appSessionComponentProvider.get(), shareApplicationDataProvider.get(), deepLinkFactoryProvider.get(), enabledProvider.get(), messagingProvider.get(), fetchContentRepositoryProvider.get(), bookmarkRepositoryProvider.get(), followRepositoryProvider.get(), progressRepositoryProvider.get(), downloadRepositoryProvider.get(), navigationRepositoryProvider.get(), playbackRepositoryProvider.get(), followingCountRepositoryProvider.get(), interestRepositoryProvider.get(), courierProvider.get(), analyticsProvider.get(), observableProvider.get(), layoutArgumentsProvider.get(), layoutConfigurationProvider.get(), viewDependenciesProvider.get(), sectionComposableProvider.get());
  }
}
