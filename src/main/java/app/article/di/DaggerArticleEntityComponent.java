/*
 * Assembles one article-screen dependency graph and hands its layout dependencies to the activity.
 * A caller fills the Builder, build() checks the required inputs, and the constructor makes the
 * module from the layout source and runs initialize(). That method chains providers: the activity
 * gives the application, which gives the string helper and the toast actions, which feed the view
 * dependencies, while the layout arguments feed the request mapper and the section composable.
 * Every chain ends in zalraTiaDependenciesProvider, which inject() reads. Providers wrapped in
 * DoubleCheck keep one instance per component, made on first get; the bare lambdas run again on
 * each get.
 */
package app.article.di;

import analytics.Analytics;
import android.app.Application;
import app.di.AppSessionComponent;
import app.di.ServiceSubcomponent;
import app.di.SessionComponent;
import com.evtetec.velmedex.home.feed.injection.compose.DaggerPrinoTiaSubcomponent;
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
import app.prinotia.AppComponent;
import app.theme.ApplicationTheme;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;
import app.zalratia.ZalraTiaDependencies;
import app.zalratia.NavigationBar;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import deeplink.DeepLinkFactory;
import downloadstate.DownloadStateResult;
import entity.layout.view.SectionComposable;
import entity.layout.view.ZalraTiaConfiguration;
import feature.HomeModule;
import helpers.StringHelper;
import homefeed.HomeFeedLayoutDependenciesModule;
import kotlin.jvm.functions.Function1;
import layout.Theme;
import messaging.PersonalizationMessaging;
import personalization.LayoutSource;
import prism.PrismContentConfiguration;
import share.ShareApplicationData;
import theme.CustomTheme;
import ui.ConfiguredPresenter;

/**
 * The article screen's graph: one per ArticleEntityActivity (and per layout screen that has no
 * graph of its own: the topic, show and blog screens, each with its own layout source), built from
 * ArticleEntityModule and its
 * factories (the layout arguments from the intent, the view dependencies, the string provider, the
 * telemetry reference of the article and the screen's ZalraTiaDependencies). The layout loads
 * through the service subcomponent's ArticleLayoutSource (the article's layout address, then the
 * layout). Its sections draw their feeds as the home tab's do (HomeFeedLayoutDependenciesModule's
 * section composable over the component feed subcomponent): the module's fragment-based
 * EntitySectionLayout waits for the section feed's fragment router (app.nav.intent.FeedFragmentFactory).
 * The personalization repositories are the home layout's (feature.HomeModule).
 *
 * <p>What the activity shares with the app comes from the parent, set once on the {@link Builder}.
 */
public final class DaggerArticleEntityComponent implements AndroidInjector<NavigationBar> {
  /**
   * Made once in the constructor from the builder's layout source, which may still be null at that
   * point since build() does not check it; every factory in initialize() that takes a module gets
   * this same one.
   */
  public final ArticleEntityModule module;

  /**
   * The component keeps the builder itself, not a copy, and the section composable provider reads
   * two of its fields only on its own first get, so a builder change made after build() but before
   * that get still reaches it.
   */
  public final Builder builder;

  public Provider<NavigationBar> activityProvider;

  public Provider<Application> applicationProvider;

  public Provider<StringHelper> stringHelperProvider;

  public Provider<LayoutArguments> layoutArgumentsProvider;

  public Provider<ConfiguredPresenter> snackbarActionsProvider;

  public Provider<ViewDependencies> viewDependenciesProvider;

  public Provider<PersonalizationMessaging> personalizationMessagingProvider;

  public Provider<Function1> requestMapperProvider;

  public Provider<ZalraTiaConfiguration> zalraTiaConfigurationProvider;

  public Provider<SectionComposable> sectionComposableProvider;

  public Provider<AppComponent> personalizationSubcomponentProvider;

  /**
   * Read by inject() and also, through a supplier, by the section composable provider that it
   * itself takes as input; see initialize() for why that cycle resolves.
   */
  public Provider<ZalraTiaDependencies> zalraTiaDependenciesProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every input but the layout source (the article's when none is set) is required; a missing one
   * fails in build() with IllegalStateException.
   */
  public static final class Builder {
    private NavigationBar activity;

    /**
     * The only input that build() lets stay null; the constructor passes it to ArticleEntityModule
     * as it is.
     */
    private LayoutSource layoutSource;

    private ServiceSubcomponent serviceSubcomponent;

    private SessionComponent telemetrySubcomponent;

    private AppSessionComponent castSubcomponent;

    private DeepLinkFactory deepLinkFactory;

    private Analytics backStackMonitor;

    private ApplicationTheme applicationTheme;

    private CustomTheme customTheme;

    private Theme theme;

    private PrismContentConfiguration prismContentConfiguration;

    private DaggerPrinoTiaSubcomponent.Factory prinoTiaSubcomponentFactory;

    /**
     * Each setter rejects null at once with a NullPointerException from checkNotNull, overwrites
     * any earlier value, and returns the builder for chaining.
     */
    public Builder activity(NavigationBar activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    public Builder layoutSource(LayoutSource layoutSource) {
      this.layoutSource = Preconditions.checkNotNull(layoutSource);
      return this;
    }

    public Builder serviceSubcomponent(ServiceSubcomponent serviceSubcomponent) {
      this.serviceSubcomponent = Preconditions.checkNotNull(serviceSubcomponent);
      return this;
    }

    public Builder telemetrySubcomponent(SessionComponent telemetrySubcomponent) {
      this.telemetrySubcomponent = Preconditions.checkNotNull(telemetrySubcomponent);
      return this;
    }

    public Builder castSubcomponent(AppSessionComponent castSubcomponent) {
      this.castSubcomponent = Preconditions.checkNotNull(castSubcomponent);
      return this;
    }

    public Builder deepLinkFactory(DeepLinkFactory deepLinkFactory) {
      this.deepLinkFactory = Preconditions.checkNotNull(deepLinkFactory);
      return this;
    }

    public Builder backStackMonitor(Analytics backStackMonitor) {
      this.backStackMonitor = Preconditions.checkNotNull(backStackMonitor);
      return this;
    }

    public Builder applicationTheme(ApplicationTheme applicationTheme) {
      this.applicationTheme = Preconditions.checkNotNull(applicationTheme);
      return this;
    }

    public Builder customTheme(CustomTheme customTheme) {
      this.customTheme = Preconditions.checkNotNull(customTheme);
      return this;
    }

    public Builder theme(Theme theme) {
      this.theme = Preconditions.checkNotNull(theme);
      return this;
    }

    public Builder prismContentConfiguration(PrismContentConfiguration prismContentConfiguration) {
      this.prismContentConfiguration = Preconditions.checkNotNull(prismContentConfiguration);
      return this;
    }

    public Builder prinoTiaSubcomponentFactory(DaggerPrinoTiaSubcomponent.Factory prinoTiaSubcomponentFactory) {
      this.prinoTiaSubcomponentFactory = Preconditions.checkNotNull(prinoTiaSubcomponentFactory);
      return this;
    }

    /**
     * Checks run in field order, so the first unset input names the exception: with only activity
     * given, serviceSubcomponent is reported.
     */
    public DaggerArticleEntityComponent build() {
      Preconditions.checkBuilderRequirement(activity, NavigationBar.class);
      Preconditions.checkBuilderRequirement(serviceSubcomponent, ServiceSubcomponent.class);
      Preconditions.checkBuilderRequirement(telemetrySubcomponent, SessionComponent.class);
      Preconditions.checkBuilderRequirement(castSubcomponent, AppSessionComponent.class);
      Preconditions.checkBuilderRequirement(deepLinkFactory, DeepLinkFactory.class);
      Preconditions.checkBuilderRequirement(backStackMonitor, Analytics.class);
      Preconditions.checkBuilderRequirement(applicationTheme, ApplicationTheme.class);
      Preconditions.checkBuilderRequirement(customTheme, CustomTheme.class);
      Preconditions.checkBuilderRequirement(theme, Theme.class);
      Preconditions.checkBuilderRequirement(prismContentConfiguration, PrismContentConfiguration.class);
      Preconditions.checkBuilderRequirement(prinoTiaSubcomponentFactory, DaggerPrinoTiaSubcomponent.Factory.class);
      return new DaggerArticleEntityComponent(this);
    }
  }

  /**
   * The module must exist before initialize() runs, because most factories there take it as their
   * first argument.
   */
  public DaggerArticleEntityComponent(Builder builder) {
    this.builder = builder;
    this.module = new ArticleEntityModule(builder.layoutSource);
    initialize();
  }

  /**
   * Assignment order is a rule here: a provider must be assigned above any line that passes it on.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize() {
    // Hands back, on every get, the one activity given to the builder.
    this.activityProvider = InstanceFactory.create(builder.activity);
    // Not cached: each get asks the activity for its application again, which needs
    // activityProvider assigned first.
    this.applicationProvider = () -> activityProvider.get().getApplication();
    // Unscoped, so each get builds a new StringHelper over the application, and each snackbar
    // actions get below builds a new one in turn.
    this.stringHelperProvider = () -> new StringHelper(applicationProvider.get());
    // DoubleCheck makes the layout arguments once per component, on the first get; the request
    // mapper, the section composable and the screen factory all receive that same object.
    this.layoutArgumentsProvider = DoubleCheck.provider(ArticleMetaFactory.create(module, activityProvider));
    // No regionalized upsell is configured, so the toast offers no "take me there".
    this.snackbarActionsProvider = () -> module.createSnackbarActionsFactory(stringHelperProvider.get(), false);
    this.viewDependenciesProvider = DoubleCheck.provider(ArticleRouterFactory.create(module, activityProvider,
        InstanceFactory.create(builder.applicationTheme), InstanceFactory.create(builder.customTheme),
        InstanceFactory.create(builder.theme), snackbarActionsProvider));
    // One messaging object per component, built from a string helper on first get.
    this.personalizationMessagingProvider = DoubleCheck.provider(ArticleUseCaseFactory.create(module, stringHelperProvider));
    // Passed on without a DoubleCheck wrapper, unlike the providers around it.
    this.requestMapperProvider = PlaybackHandlerFactory.create(module, layoutArgumentsProvider);
    // The method reference runs only on the first get, giving one default layout configuration per
    // component.
    this.zalraTiaConfigurationProvider = DoubleCheck.provider(module::defaultLayoutConfigurartion);
    // This provider and zalraTiaDependenciesProvider depend on each other. The supplier given to
    // forLayout reads the zalraTiaDependenciesProvider field when it is called, not when the
    // lambda is made, so this line can come before that field's assignment. The supplier must not
    // be called before initialize() has returned, or it reads a null field. The builder's factory
    // and Prism configuration are read on this provider's first get.
    this.sectionComposableProvider = DoubleCheck.provider(() -> new HomeFeedLayoutDependenciesModule()
        .provideSectionComposable(layoutArgumentsProvider.get(), builder.prinoTiaSubcomponentFactory.forLayout(() -> zalraTiaDependenciesProvider.get()),
            builder.prismContentConfiguration));
    // One subcomponent per component, so one HomeModule and one set of repositories serve every
    // binding of this screen.
    this.personalizationSubcomponentProvider = DoubleCheck.provider(() -> new PersonalizationSubcomponent(new HomeModule()));
    // Assigned last because it takes every provider above. Its first get, normally from inject(),
    // builds the whole graph through the DoubleCheck providers. ShareApplicationData is likewise
    // made once per component.
    this.zalraTiaDependenciesProvider = DoubleCheck.provider(ArticleScreenFactory.create(module,
        applicationProvider, activityProvider, InstanceFactory.create(builder.serviceSubcomponent),
        InstanceFactory.create(builder.telemetrySubcomponent), personalizationSubcomponentProvider,
        InstanceFactory.create(builder.castSubcomponent), InstanceFactory.create(builder.deepLinkFactory),
        DoubleCheck.provider(ShareApplicationData::new), personalizationMessagingProvider,
        InstanceFactory.create(builder.backStackMonitor), requestMapperProvider, layoutArgumentsProvider,
        zalraTiaConfigurationProvider, viewDependenciesProvider, sectionComposableProvider));
  }

  /** Runs in the activity's super.onCreate: the layout that NavigationBar then draws. */
  @Override
  public void inject(NavigationBar activity) {
    // A second inject() on the same component hands the activity the same dependencies object,
    // since the provider is scoped.
    activity.setZalraTiaDependencies(zalraTiaDependenciesProvider.get());
  }

  /**
   * The personalization subcomponent of the article screen (and of the podcast screen's graph): the
   * home layout's repositories, one of each per screen. The members that no binding of these graphs
   * reads are not bound.
   */
  public static final class PersonalizationSubcomponent implements AppComponent {
    /**
     * Each repository is taken from the module once, in the constructor, so every getter returns
     * the same instance for the life of this subcomponent.
     */
    private final BookmarkPersonalizationRepository bookmarks;
    private final FollowPersonalizationRepository follows;
    private final ProgressPersonalizationRepository progress;
    private final DownloadPersonalizationRepository downloads;
    private final NavigationPersonalizationRepository navigation;
    private final PlaybackPersonalizationRepository playback;
    private final FollowingCountPersonalizationRepository followingCount;
    private final InterestBasedRecommendationsPersonalizationRepository recommendations;

    public PersonalizationSubcomponent(HomeModule module) {
      this.bookmarks = module.provideEntityRepository();
      this.follows = module.provideFollowPersonalizationRepository();
      this.progress = module.provideProgressRepository();
      this.downloads = module.provideDownloadRepository();
      this.navigation = module.provideNavigationRepository();
      this.playback = module.providePlaybackRepository();
      this.followingCount = module.provideFollowingCountRepository();
      this.recommendations = module.provideInterestRecommendationsRepository();
    }

    /**
     * Builds, without throwing, the exception that the unbound getters throw, naming the missing
     * type. Such a getter fails only when it is called, never while the graph is built.
     */
    private static UnsupportedOperationException unbound(String name) {
      return new UnsupportedOperationException(name + " is not bound in the article screen's personalization subcomponent");
    }

    @Override
    public PersonalizationSettings preferences() {
      throw unbound("PersonalizationSettings");
    }

    @Override
    public PersonalizationPolicy options() {
      throw unbound("PersonalizationPolicy");
    }

    @Override
    public DownloadPersonalizationRepository profileStore() {
      return downloads;
    }

    @Override
    public BookmarkPersonalizationRepository accountService() {
      return bookmarks;
    }

    @Override
    public FollowPersonalizationRepository syncer() {
      return follows;
    }

    @Override
    public DownloadStateResult.ComponentPersonalizationBuilder observerFactory() {
      throw unbound("ComponentPersonalizationBuilder");
    }

    @Override
    public FetchContentPredicate settings() {
      throw unbound("FetchContentPredicate");
    }

    @Override
    public FollowingCountPersonalizationRepository cacheStore() {
      return followingCount;
    }

    @Override
    public InterestBasedRecommendationsPersonalizationRepository tokenStore() {
      return recommendations;
    }

    @Override
    public NavigationPersonalizationRepository context() {
      return navigation;
    }

    @Override
    public PlaybackPersonalizationRepository queryEngine() {
      return playback;
    }

    /**
     * Returns the same playback repository as queryEngine(), so callers of either getter share one
     * object.
     */
    @Override
    public PlaybackPersonalizationRepository filterEngine() {
      return playback;
    }

    @Override
    public ProgressPersonalizationRepository router() {
      return progress;
    }
  }
}
