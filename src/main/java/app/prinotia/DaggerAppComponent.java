/*
 * Exposes the personalization repositories and settings, each built once. The constructor wraps
 * the two given instances in providers, then wraps each factory in DoubleCheck. Nothing is built
 * until its accessor is first called, and that accessor returns the same instance afterwards. The
 * two playback repositories share one callback function and the media source holder, and several
 * repositories share the service subcomponent.
 */
package app.prinotia;

import app.deeplink.ContentTypeMapperBase;
import app.di.AppComponent2;
import app.personalization.BookmarkPersonalizationRepository;
import app.personalization.DownloadPersonalizationRepository;
import app.personalization.FetchContentPredicate;
import app.personalization.FollowPersonalizationRepository;
import app.personalization.FollowingCountPersonalizationRepository;
import app.personalization.InterestBasedRecommendationsPersonalizationRepository;
import app.personalization.NavigationPersonalizationRepository;
import app.personalization.PersonalizationPolicy;
import app.personalization.PersonalizationSettings;
import app.personalization.PlaybackPersonalizationRepository;
import app.personalization.ProgressPersonalizationRepository;
import app.playback4.RelayMediaSourceHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import downloadstate.DownloadStateResult;
import kotlin.jvm.functions.Function1;

/**
 * The component feeds' personalization subcomponent: {@link ServiceModule}'s repositories through
 * its factories, over the service subcomponent (follows, bookmarks and following counts from its
 * follow and user repositories) and the media source holder (what plays). Each is made once, when
 * first asked for. Its personalization policy is built with tracking on.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Field names do not follow the types they hold; each accessor below reads the field of its own
   * name.
   */
  private final Provider<PersonalizationSettings> preferencesProvider;
  private final Provider<PersonalizationPolicy> optionsProvider;
  private final Provider<DownloadPersonalizationRepository> profileStoreProvider;
  private final Provider<BookmarkPersonalizationRepository> accountServiceProvider;
  private final Provider<FollowPersonalizationRepository> syncerProvider;
  private final Provider<DownloadStateResult.ComponentPersonalizationBuilder> observerFactoryProvider;
  private final Provider<FetchContentPredicate> settingsProvider;
  private final Provider<FollowingCountPersonalizationRepository> cacheStoreProvider;
  private final Provider<InterestBasedRecommendationsPersonalizationRepository> tokenStoreProvider;
  private final Provider<NavigationPersonalizationRepository> contextProvider;
  private final Provider<PlaybackPersonalizationRepository> queryEngineProvider;
  private final Provider<PlaybackPersonalizationRepository> filterEngineProvider;
  private final Provider<ProgressPersonalizationRepository> routerProvider;

  /**
   * Only forwards to the constructor; no repository is made until an accessor runs.
   */
  public static DaggerAppComponent create(ServiceModule module, AppComponent2 serviceSubcomponent,
      RelayMediaSourceHolder mediaSourceHolder) {
    return new DaggerAppComponent(module, serviceSubcomponent, mediaSourceHolder);
  }

  private DaggerAppComponent(ServiceModule module, AppComponent2 serviceSubcomponent,
      RelayMediaSourceHolder mediaSourceHolder) {
    // InstanceFactory turns the ready-made subcomponent and holder into providers, the form the
    // factories' create methods take; each get returns the instance given here.
    Provider<AppComponent2> service = InstanceFactory.create(serviceSubcomponent);
    Provider<RelayMediaSourceHolder> holder = InstanceFactory.create(mediaSourceHolder);
    // A single cached Function1 goes to both playback repositories below, so they work with the
    // same callback instance.
    Provider<Function1> contentReference = DoubleCheck.provider(CallbackFactory.create(module));
    // Some providers are lambdas that call a factory's static provide; others hand a factory to
    // DoubleCheck. Either way the first get does the work and later gets return the cached result.
    // DoubleCheck locks, so concurrent first calls still yield one instance.
    this.preferencesProvider = DoubleCheck.provider(() -> ScopeFactory.provide(module));
    // The flag is fixed at true here, so every caller of options() gets the policy built with it.
    this.optionsProvider = DoubleCheck.provider(() -> OptionsFactory.provide(module, true));
    this.profileStoreProvider = DoubleCheck.provider(ProfileFactory.create(module));
    this.accountServiceProvider = DoubleCheck.provider(AccountFactory.create(module, service));
    // Besides the module and the service subcomponent, follows get the content type mapper's
    // single instance, wrapped as a provider.
    this.syncerProvider = DoubleCheck.provider(SyncFactory.create(module, service,
        InstanceFactory.create(ContentTypeMapperBase.ContentTypeMapper.INSTANCE)));
    this.observerFactoryProvider = DoubleCheck.provider(() -> ListenerFactory.provide(module));
    this.settingsProvider = DoubleCheck.provider(() -> SettingsFactory.provide(module));
    this.cacheStoreProvider = DoubleCheck.provider(CacheFactory.create(module, service));
    this.tokenStoreProvider = DoubleCheck.provider(TokenFactory.create(module, service));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(module));
    // Same module, holder and callback as the next line but a different factory, so queryEngine
    // and filterEngine return two distinct repositories of one type.
    this.queryEngineProvider = DoubleCheck.provider(QueryFactory.create(module, holder, contentReference));
    this.filterEngineProvider = DoubleCheck.provider(FilterFactory.create(module, holder, contentReference));
    this.routerProvider = DoubleCheck.provider(RouteFactory.create(module));
  }

  /**
   * Each accessor below returns its provider's cached value, building it on the first call.
   */
  @Override
  public PersonalizationSettings preferences() {
    return preferencesProvider.get();
  }

  @Override
  public PersonalizationPolicy options() {
    return optionsProvider.get();
  }

  @Override
  public DownloadPersonalizationRepository profileStore() {
    return profileStoreProvider.get();
  }

  @Override
  public BookmarkPersonalizationRepository accountService() {
    return accountServiceProvider.get();
  }

  @Override
  public FollowPersonalizationRepository syncer() {
    return syncerProvider.get();
  }

  @Override
  public DownloadStateResult.ComponentPersonalizationBuilder observerFactory() {
    return observerFactoryProvider.get();
  }

  @Override
  public FetchContentPredicate settings() {
    return settingsProvider.get();
  }

  @Override
  public FollowingCountPersonalizationRepository cacheStore() {
    return cacheStoreProvider.get();
  }

  @Override
  public InterestBasedRecommendationsPersonalizationRepository tokenStore() {
    return tokenStoreProvider.get();
  }

  @Override
  public NavigationPersonalizationRepository context() {
    return contextProvider.get();
  }

  /**
   * Not interchangeable with filterEngine despite the shared return type: each reads its own
   * provider.
   */
  @Override
  public PlaybackPersonalizationRepository queryEngine() {
    return queryEngineProvider.get();
  }

  @Override
  public PlaybackPersonalizationRepository filterEngine() {
    return filterEngineProvider.get();
  }

  /**
   * The progress repository's factory takes the module alone, with no service subcomponent or
   * holder.
   */
  @Override
  public ProgressPersonalizationRepository router() {
    return routerProvider.get();
  }
}
