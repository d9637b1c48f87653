/*
 * Assembles the application's injection graph and then gives each activity its dependencies.
 * factory().create checks the two modules and builds ApplicationInjectorImpl. Its initialize
 * method registers one provider per activity type, has InjectorModule arrange them into a map, and
 * from that map builds a single DispatchingAndroidInjector, which inject(BaseApplication) stores
 * on the application. When an activity is injected later, its factory builds a small subcomponent
 * that holds the root; that subcomponent sets the activity's own AndroidInjector from
 * InjectorModule and then binds or injects the activity's screen. Only the home subcomponent keeps
 * per-instance state: one screen, and one layout factory that fills its feed layout providers.
 */
package app.di;

import app.core.BaseApplication;
import app.di4.ScreenModule;
import app.onboarding.OnboardingActivity;
import com.evtetec.activity.home.HomeActivity;
import com.evtetec.bootstrap.activity.bootstrap.BootstrapActivity;
import app.zalratia.NavigationBar;
import com.evtetec.cuento.entity.podcast.PodcastEntityActivity;
import com.evtetec.settings.SettingsHostActivity;
import com.evtetec.velmedex.extendedplayer.ExtendedPlayerActivity;
import com.evtetec.velmedex.home.feed.injection.compose.HomeFeedLayoutSubcomponent;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;

/**
 * The root of the program's graph: the implementation of ApplicationInjector that the concrete
 * Application creates through factory(). It holds no state of its own, only the factory and the
 * component implementation with the injectors of the activities.
 */
public abstract class DaggerApplicationInjector {

  /**
   * Returns a new factory on every call. Each create() on it builds an independent graph.
   */
  public static ApplicationInjector.Factory factory() {
    // Factory has no fields, so every instance behaves the same, and the graph's state lives only
    // in what create returns.
    return new Factory();
  }

  public static final class Factory implements ApplicationInjector.Factory {

    /**
     * Both modules are required; a null fails here with NullPointerException.
     */
    @Override
    public ApplicationInjector create(AppModule appModule, InjectorModule injectorModule) {
      Preconditions.checkNotNull(appModule);
      Preconditions.checkNotNull(injectorModule);
      // The modules are passed on as given. injectorModule is the module that every provider and
      // activity subcomponent below calls into.
      return new ApplicationInjectorImpl(appModule, injectorModule);
    }
  }

  public static final class ApplicationInjectorImpl implements ApplicationInjector {
    /**
     * Passed to every activity subcomponent factory, so each subcomponent reaches the shared
     * injectorModule through the root.
     */
    public final ApplicationInjectorImpl self = this;

    public final AppModule appModule;

    public final InjectorModule injectorModule;

    /**
     * There is one such provider per activity type. Each get() makes a new factory object, and
     * none of these providers is memoized.
     */
    public Provider<AndroidInjector.Factory<?>> bootstrapActivityInjectorFactoryProvider;

    public Provider<AndroidInjector.Factory<?>> homeActivityInjectorFactoryProvider;

    public Provider<AndroidInjector.Factory<?>> onboardingActivityInjectorFactoryProvider;

    public Provider<AndroidInjector.Factory<?>> articleActivityInjectorFactoryProvider;

    public Provider<AndroidInjector.Factory<?>> podcastActivityInjectorFactoryProvider;

    public Provider<AndroidInjector.Factory<?>> settingsHostActivityInjectorFactoryProvider;

    public Provider<AndroidInjector.Factory<?>> extendedPlayerActivityInjectorFactoryProvider;

    /**
     * Keyed by activity class. The values stay providers, so an activity's factory is made only
     * when an activity of that class is injected.
     */
    public Provider<Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>> activityInjectorFactoriesProvider;

    public Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    public ApplicationInjectorImpl(AppModule appModule, InjectorModule injectorModule) {
      this.appModule = appModule;
      this.injectorModule = injectorModule;
      // Runs after both final fields are set, because the providers it creates read injectorModule
      // when they are called.
      initialize();
    }

    /**
     * Assignment order is a rule here: a provider must be assigned above any line that passes it
     * on. Each activity injector factory is made anew for every activity instance, as the
     * activity's own subcomponent.
     */
    public final void initialize() {
      this.bootstrapActivityInjectorFactoryProvider = () -> new BootstrapActivitySubcomponentFactory(self);
      this.homeActivityInjectorFactoryProvider = () -> new HomeActivitySubcomponentFactory(self);
      this.onboardingActivityInjectorFactoryProvider = () -> new OnboardingActivitySubcomponentFactory(self);
      this.articleActivityInjectorFactoryProvider = () -> new ArticleActivitySubcomponentFactory(self);
      // An inline factory: the activity argument is not used, and the subcomponent is built from
      // the root alone. The extended player factory below works the same way.
      this.podcastActivityInjectorFactoryProvider = () -> (AndroidInjector.Factory<PodcastEntityActivity>) activity ->
          new PodcastActivitySubcomponentImpl(self);
      this.settingsHostActivityInjectorFactoryProvider = () -> new SettingsHostActivitySubcomponentFactory(self);
      this.extendedPlayerActivityInjectorFactoryProvider = () -> (AndroidInjector.Factory<ExtendedPlayerActivity>) activity ->
          new ExtendedPlayerActivitySubcomponentImpl(self);
      // Not memoized, so each get() asks the module for a new map. Only the dispatching injector
      // below reads it, and that injector is built once.
      this.activityInjectorFactoriesProvider = () -> injectorModule.provideActivityInjectorFactories(
          bootstrapActivityInjectorFactoryProvider, homeActivityInjectorFactoryProvider,
          onboardingActivityInjectorFactoryProvider, articleActivityInjectorFactoryProvider,
          podcastActivityInjectorFactoryProvider, settingsHostActivityInjectorFactoryProvider,
          extendedPlayerActivityInjectorFactoryProvider);
      // One injector for the application's lifetime; the activities look themselves up in it.
      this.dispatchingAndroidInjectorProvider = DoubleCheck.provider(
          () -> injectorModule.provideApplicationInjector(activityInjectorFactoriesProvider.get()));
    }

    @Override
    public void inject(BaseApplication application) {
      // The first call creates the dispatcher, and later calls hand the same one over, so a second
      // application object injected from this graph would share it.
      application.setDispatchingAndroidInjector(dispatchingAndroidInjectorProvider.get());
    }
  }

  /**
   * Each create() returns a new subcomponent. The activity is null-checked but not kept, because
   * this subcomponent needs only the root.
   */
  public static final class BootstrapActivitySubcomponentFactory implements AndroidInjector.Factory<BootstrapActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public BootstrapActivitySubcomponentFactory(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public AndroidInjector<BootstrapActivity> create(BootstrapActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BootstrapActivitySubcomponentImpl(applicationInjectorImpl);
    }
  }

  /**
   * Runs inside the activity's super.onCreate (DaggerAppCompatActivity): the activity's own
   * injector first, then the screen that MviActivity.onCreate goes on with.
   */
  public static final class BootstrapActivitySubcomponentImpl implements AndroidInjector<BootstrapActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public BootstrapActivitySubcomponentImpl(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public void inject(BootstrapActivity activity) {
      InjectorModule module = applicationInjectorImpl.injectorModule;
      // Sets the AndroidInjector that DaggerAppCompatActivity supplies when asked for one, built
      // from the module's splash injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, module.provideBootstrapActivityInjector());
      // The screen is built from this activity instance on each inject, and nothing carries over
      // to the next activity instance.
      activity.bindProvider(module.provideBootstrapScreen(activity));
    }
  }

  public static final class HomeActivitySubcomponentFactory implements AndroidInjector.Factory<HomeActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public HomeActivitySubcomponentFactory(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public AndroidInjector<HomeActivity> create(HomeActivity activity) {
      Preconditions.checkNotNull(activity);
      // Unlike the other factories, this one keeps the activity, because the home screen and the
      // layout factory are built from it.
      return new HomeActivitySubcomponentImpl(applicationInjectorImpl, activity);
    }
  }

  /**
   * Like the splash's; the activity's own injector is the one the home tabs inject their layout
   * providers with (activity.androidInjector()). The screen is built first: the tabs' layout
   * factory takes it (its tab events), one factory per activity, made when a tab first asks.
   */
  public static final class HomeActivitySubcomponentImpl implements AndroidInjector<HomeActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl = this;

    public final HomeActivity activity;

    /**
     * Memoized per subcomponent: one screen per home activity, reused both by inject and by the
     * layout factory.
     */
    public Provider<ScreenModule> homeScreenProvider;

    /**
     * Also memoized, so every home feed layout provider of this activity receives the same
     * factory.
     */
    public Provider<HomeFeedLayoutSubcomponent.Factory> homeFeedLayoutFactoryProvider;

    /**
     * Not memoized: each get() makes a new HomeFeedLayoutProviderSubcomponentFactory, but every
     * one of them points back at this subcomponent and so at the same layout factory.
     */
    public Provider<AndroidInjector.Factory<?>> homeFeedLayoutProviderInjectorFactoryProvider;

    public HomeActivitySubcomponentImpl(ApplicationInjectorImpl applicationInjectorImpl, HomeActivity activity) {
      this.applicationInjectorImpl = applicationInjectorImpl;
      this.activity = activity;
      initialize();
    }

    public final void initialize() {
      InjectorModule module = applicationInjectorImpl.injectorModule;
      // Lazy: nothing is built until inject or a tab first calls get().
      this.homeScreenProvider = DoubleCheck.provider(() -> module.provideHomeScreen(activity));
      // Reading homeScreenProvider here keeps the layout factory and the activity on one screen
      // object. For example, if a tab asks first, the screen is created then, and inject later
      // reuses it.
      this.homeFeedLayoutFactoryProvider = DoubleCheck.provider(
          () -> module.provideHomeFeedLayoutFactory(activity, homeScreenProvider.get()));
      this.homeFeedLayoutProviderInjectorFactoryProvider =
          () -> new HomeFeedLayoutProviderSubcomponentFactory(homeActivitySubcomponentImpl);
    }

    @Override
    public void inject(HomeActivity activity) {
      InjectorModule module = applicationInjectorImpl.injectorModule;
      // Fetching the screen first builds it before the module's injector exists, so the layout
      // factory takes this same instance whenever it is built.
      ScreenModule screen = homeScreenProvider.get();
      // The providers themselves are passed, not their values, so the module's injector can delay
      // creating the layout factory until a feed layout provider is injected.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
          module.provideHomeActivityInjector(homeFeedLayoutFactoryProvider, homeFeedLayoutProviderInjectorFactoryProvider));
      // Binds the memoized screen. A second inject on this subcomponent would bind the same object
      // again rather than build a new one.
      activity.bindProvider(screen);
    }
  }

  public static final class HomeFeedLayoutProviderSubcomponentFactory
      implements AndroidInjector.Factory<HomeFeedLayoutSubcomponent.Factory.Provider> {
    public final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

    public HomeFeedLayoutProviderSubcomponentFactory(HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
      this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
    }

    @Override
    public AndroidInjector<HomeFeedLayoutSubcomponent.Factory.Provider> create(
        HomeFeedLayoutSubcomponent.Factory.Provider provider) {
      Preconditions.checkNotNull(provider);
      // The provider is only null-checked; building this subcomponent needs nothing from it except
      // the home activity's subcomponent.
      return new HomeFeedLayoutProviderSubcomponentImpl(homeActivitySubcomponentImpl);
    }
  }

  /**
   * Fills the home tab's empty provider (HomeTabs.HomeTabContent) with the activity's home layout
   * factory.
   */
  public static final class HomeFeedLayoutProviderSubcomponentImpl
      implements AndroidInjector<HomeFeedLayoutSubcomponent.Factory.Provider> {
    public final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

    public HomeFeedLayoutProviderSubcomponentImpl(HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
      this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
    }

    @Override
    public void inject(HomeFeedLayoutSubcomponent.Factory.Provider provider) {
      // Every provider injected within one home activity receives the identical layout factory,
      // while providers in different home activities receive different ones.
      provider.setLayoutFactory(homeActivitySubcomponentImpl.homeFeedLayoutFactoryProvider.get());
    }
  }

  public static final class OnboardingActivitySubcomponentFactory implements AndroidInjector.Factory<OnboardingActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public OnboardingActivitySubcomponentFactory(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public AndroidInjector<OnboardingActivity> create(OnboardingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OnboardingActivitySubcomponentImpl(applicationInjectorImpl);
    }
  }

  /**
   * Like the splash's: the activity's own injector, then the onboarding screen.
   */
  public static final class OnboardingActivitySubcomponentImpl implements AndroidInjector<OnboardingActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public OnboardingActivitySubcomponentImpl(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public void inject(OnboardingActivity activity) {
      InjectorModule module = applicationInjectorImpl.injectorModule;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, module.provideOnboardingActivityInjector());
      activity.bindProvider(module.provideOnboardingScreen(activity));
    }
  }

  public static final class ArticleActivitySubcomponentFactory implements AndroidInjector.Factory<NavigationBar> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public ArticleActivitySubcomponentFactory(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public AndroidInjector<NavigationBar> create(NavigationBar activity) {
      Preconditions.checkNotNull(activity);
      return new ArticleActivitySubcomponentImpl(applicationInjectorImpl);
    }
  }

  /**
   * The activity's own injector, then the article screen's graph, which hands the activity its
   * layout (the article's, a topic's, a show's or a blog's).
   */
  public static final class ArticleActivitySubcomponentImpl implements AndroidInjector<NavigationBar> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public ArticleActivitySubcomponentImpl(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public void inject(NavigationBar activity) {
      InjectorModule module = applicationInjectorImpl.injectorModule;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, module.provideArticleActivityInjector());
      // The article screen injects the activity itself, unlike the splash, home, onboarding,
      // settings and extended player screens, which are handed to bindProvider.
      module.provideArticleScreen(activity).inject(activity);
    }
  }

  /** The activity's own injector, then the podcast screen's graph, which hands it its layout. */
  public static final class PodcastActivitySubcomponentImpl implements AndroidInjector<PodcastEntityActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public PodcastActivitySubcomponentImpl(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public void inject(PodcastEntityActivity activity) {
      InjectorModule module = applicationInjectorImpl.injectorModule;
      // Makes the same module call for the activity's injector as the article subcomponent does,
      // and then the podcast screen injects the activity.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, module.provideArticleActivityInjector());
      module.providePodcastScreen(activity).inject(activity);
    }
  }

  public static final class SettingsHostActivitySubcomponentFactory implements AndroidInjector.Factory<SettingsHostActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public SettingsHostActivitySubcomponentFactory(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public AndroidInjector<SettingsHostActivity> create(SettingsHostActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsHostActivitySubcomponentImpl(applicationInjectorImpl);
    }
  }

  /**
   * Like the splash's: the activity's own injector (its settings pages'), then the settings screen.
   */
  public static final class SettingsHostActivitySubcomponentImpl implements AndroidInjector<SettingsHostActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public SettingsHostActivitySubcomponentImpl(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public void inject(SettingsHostActivity activity) {
      InjectorModule module = applicationInjectorImpl.injectorModule;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, module.provideSettingsHostActivityInjector());
      activity.bindProvider(module.provideSettingsScreen(activity));
    }
  }

  /** Like the settings host's: the activity's own injector, then the extended player's screen. */
  public static final class ExtendedPlayerActivitySubcomponentImpl implements AndroidInjector<ExtendedPlayerActivity> {
    public final ApplicationInjectorImpl applicationInjectorImpl;

    public ExtendedPlayerActivitySubcomponentImpl(ApplicationInjectorImpl applicationInjectorImpl) {
      this.applicationInjectorImpl = applicationInjectorImpl;
    }

    @Override
    public void inject(ExtendedPlayerActivity activity) {
      InjectorModule module = applicationInjectorImpl.injectorModule;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, module.provideExtendedPlayerActivityInjector());
      // The same two steps as the settings host, using the extended player's injector and screen.
      // The inline factory makes this subcomponent fresh for each activity.
      activity.bindProvider(module.provideExtendedPlayerScreen(activity));
    }
  }
}
