package com.evtetec.velmedex.home.feed.injection.compose;

import analytics.Analytics;
import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import app.lifecycle.ChildViewModelStoresKt;
import app.di.AppComponent;
import app.di.AppSessionComponent;
import app.di.ComponentFactoryHolder;
import app.di.ServiceSubcomponent;
import app.di.SessionComponent;
import app.di3.HomeSubcomponent;
import app.personalization.BookmarkPersonalizationRepository;
import app.personalization.DownloadPersonalizationRepository;
import app.personalization.FetchContentRepository;
import app.personalization.FollowPersonalizationRepository;
import app.personalization.FollowingCountPersonalizationRepository;
import app.personalization.InterestBasedRecommendationsPersonalizationRepository;
import app.personalization.NavigationPersonalizationRepository;
import app.personalization.PlaybackPersonalizationRepository;
import app.personalization.ProgressPersonalizationRepository;
import app.theme.ApplicationTheme;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;
import app.zalratia.ZalraTiaDependencies;
import com.jakewharton.rxrelay2.Relay;
import com.evtetec.activity.home.HomeActivity;
import com.evtetec.velmedex.home.mynews.compose.MyNewsLayoutSubcomponent;
import com.evtetec.velmedex.home.watch.compose.WatchFeedLayoutSubcomponent;
import com.evtetec.velmedex.home.weather.compose.WeatherLayoutSubcomponent;
import courier.Courier;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import deeplink.DeepLinkFactory;
import entity.layout.view.SectionComposable;
import entity.layout.view.ZalraTiaConfiguration;
import feature.HomeModule;
import feature.StabilityHolder;
import helpers.IntegerHelper;
import helpers.StringHelper;
import homefeed.HomeFeedLayoutDependenciesModule;
import io.reactivex.Observable;
import java.util.HashMap;
import java.util.Map;
import messaging.PersonalizationMessaging;
import prism.PrismContentConfiguration;
import share.ShareApplicationData;
import theme.CustomTheme;
import layout.Theme;

/**
 * The home tab's layout graph: the implementation of HomeFeedLayoutSubcomponent that
 * app.di3.HomeTabs builds through the tab's injected Factory.Provider (HomeFeedDependencies), one per
 * create(), and the injector of the home section's fragment (feature.StabilityHolder, the legacy
 * fragment path of app.zalratia.BaseFragment). The compose graph is built from
 * homefeed.HomeFeedLayoutDependenciesModule (the layout's dependencies, its view, sections, theme,
 * intents and scroll-to-top events) and feature.HomeModule (the section's personalization
 * repositories, its configuration and messages); the fragment's from feature.HomeModule alone,
 * which reads the fragment's arguments back and keeps the layout's view models in the fragment.
 * The layout loads through the service subcomponent's ZalraTiaRepository (the tab's address is the
 * layout's id).
 *
 * <p>What the home activity shares with its layouts comes from the parent (the activity's injector):
 * the activity, its screen (HomeSubcomponent, whose tab events scroll the layout to its top) and the
 * application's subcomponents, set once on the {@link Builder}.
 */
public final class DaggerHomeFeedLayoutSubcomponent implements HomeFeedLayoutSubcomponent {
  public final DaggerHomeFeedLayoutSubcomponent self = this;

  public final Parent parent;

  public Provider<LayoutArguments> layoutArgumentsProvider;

  public Provider<LifecycleOwner> lifecycleOwnerProvider;

  public Provider<ZalraTiaConfiguration> zalraTiaConfigurationProvider;

  public Provider<Theme> themeProvider;

  public Provider<ViewDependencies> viewDependenciesProvider;

  public Provider<SectionComposable> sectionComposableProvider;

  public Provider<Observable> scrollToTopEventsProvider;

  public Provider<Observable> layoutIntentsProvider;

  public Provider<java.util.Set<Observable>> additionalIntentSourcesProvider;

  public Provider<ZalraTiaDependencies> zalraTiaDependenciesProvider;

  /**
   * Returns a new builder on every call. Its build() makes the layout factory of one home activity.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every input is required; a missing one fails in build() with IllegalStateException.
   */
  public static final class Builder {
    private HomeActivity activity;

    private HomeSubcomponent homeSubcomponent;

    private ServiceSubcomponent serviceSubcomponent;

    private SessionComponent telemetrySubcomponent;

    private AppSessionComponent castSubcomponent;

    private AppComponent navigatorSubcomponent;

    private ComponentFactoryHolder componentFactoryHolder;

    private DeepLinkFactory deepLinkFactory;

    private Courier courier;

    private Analytics backStackMonitor;

    private ApplicationTheme applicationTheme;

    private CustomTheme customTheme;

    private Theme theme;

    private PrismContentConfiguration prismContentConfiguration;

    private DaggerPrinoTiaSubcomponent.Factory prinoTiaSubcomponentFactory;

    private Relay<Object> intents;

    public Builder activity(HomeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    public Builder homeSubcomponent(HomeSubcomponent homeSubcomponent) {
      this.homeSubcomponent = Preconditions.checkNotNull(homeSubcomponent);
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

    public Builder navigatorSubcomponent(AppComponent navigatorSubcomponent) {
      this.navigatorSubcomponent = Preconditions.checkNotNull(navigatorSubcomponent);
      return this;
    }

    public Builder componentFactoryHolder(ComponentFactoryHolder componentFactoryHolder) {
      this.componentFactoryHolder = Preconditions.checkNotNull(componentFactoryHolder);
      return this;
    }

    public Builder deepLinkFactory(DeepLinkFactory deepLinkFactory) {
      this.deepLinkFactory = Preconditions.checkNotNull(deepLinkFactory);
      return this;
    }

    public Builder courier(Courier courier) {
      this.courier = Preconditions.checkNotNull(courier);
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

    public Builder intents(Relay<Object> intents) {
      this.intents = Preconditions.checkNotNull(intents);
      return this;
    }

    /**
     * The factory that HomeTabs' Factory.Provider is injected with; the home section's fragment is
     * injected from it too ({@link #fragmentInjectorFactories}).
     */
    public Parent build() {
      Preconditions.checkBuilderRequirement(activity, HomeActivity.class);
      Preconditions.checkBuilderRequirement(homeSubcomponent, HomeSubcomponent.class);
      Preconditions.checkBuilderRequirement(serviceSubcomponent, ServiceSubcomponent.class);
      Preconditions.checkBuilderRequirement(telemetrySubcomponent, SessionComponent.class);
      Preconditions.checkBuilderRequirement(castSubcomponent, AppSessionComponent.class);
      Preconditions.checkBuilderRequirement(navigatorSubcomponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(componentFactoryHolder, ComponentFactoryHolder.class);
      Preconditions.checkBuilderRequirement(deepLinkFactory, DeepLinkFactory.class);
      Preconditions.checkBuilderRequirement(courier, Courier.class);
      Preconditions.checkBuilderRequirement(backStackMonitor, Analytics.class);
      Preconditions.checkBuilderRequirement(applicationTheme, ApplicationTheme.class);
      Preconditions.checkBuilderRequirement(customTheme, CustomTheme.class);
      Preconditions.checkBuilderRequirement(theme, Theme.class);
      Preconditions.checkBuilderRequirement(prismContentConfiguration, PrismContentConfiguration.class);
      Preconditions.checkBuilderRequirement(prinoTiaSubcomponentFactory, DaggerPrinoTiaSubcomponent.Factory.class);
      Preconditions.checkBuilderRequirement(intents, Relay.class);
      return new Parent(this);
    }
  }

  /**
   * The part of the graph that one home activity's layouts share: the parent's instances and the
   * bindings that take no layout argument. DoubleCheck makes one of each per activity: the share
   * data, the messages and the section's repositories. The other tabs (watch, weather, my news)
   * build their layouts with it too: a layout is made from its address, its title and the tab
   * content's lifecycle alone (HomeTabs' contents differ only in the provider they ask).
   */
  public static final class Parent implements HomeFeedLayoutSubcomponent.Factory,
      WatchFeedLayoutSubcomponent.Factory, WeatherLayoutSubcomponent.Factory,
      MyNewsLayoutSubcomponent.Factory {
    public final Parent self = this;

    public final HomeFeedLayoutDependenciesModule homeFeedLayoutDependenciesModule =
        new HomeFeedLayoutDependenciesModule();

    public final HomeModule homeModule = new HomeModule();

    public final Builder builder;

    // Qualified: inside a HomeFeedLayoutSubcomponent.Factory the bare name Provider is the
    // factory's own Provider class.
    public dagger.internal.Provider<HomeActivity> activityProvider;

    public dagger.internal.Provider<Application> applicationProvider;

    public dagger.internal.Provider<StringHelper> stringHelperProvider;

    public dagger.internal.Provider<ShareApplicationData> shareApplicationDataProvider;

    public dagger.internal.Provider<PersonalizationMessaging> personalizationMessagingProvider;

    public dagger.internal.Provider<FetchContentRepository> fetchContentRepositoryProvider;

    public dagger.internal.Provider<BookmarkPersonalizationRepository> bookmarkPersonalizationRepositoryProvider;

    public dagger.internal.Provider<FollowPersonalizationRepository> followPersonalizationRepositoryProvider;

    public dagger.internal.Provider<ProgressPersonalizationRepository> progressPersonalizationRepositoryProvider;

    public dagger.internal.Provider<DownloadPersonalizationRepository> downloadPersonalizationRepositoryProvider;

    public dagger.internal.Provider<NavigationPersonalizationRepository> navigationPersonalizationRepositoryProvider;

    public dagger.internal.Provider<PlaybackPersonalizationRepository> playbackPersonalizationRepositoryProvider;

    public dagger.internal.Provider<FollowingCountPersonalizationRepository> followingCountPersonalizationRepositoryProvider;

    public dagger.internal.Provider<InterestBasedRecommendationsPersonalizationRepository> interestBasedRecommendationsPersonalizationRepositoryProvider;

    public dagger.internal.Provider<Boolean> isTabletProvider;

    public Parent(Builder builder) {
      this.builder = builder;
      initialize();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize() {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.applicationProvider = () -> activityProvider.get().getApplication();
      this.stringHelperProvider = () -> new StringHelper(applicationProvider.get());
      this.shareApplicationDataProvider = DoubleCheck.provider(ShareApplicationData::new);
      this.personalizationMessagingProvider = DoubleCheck.provider(
          () -> homeModule.providePersonalizationMessaging(stringHelperProvider.get()));
      this.fetchContentRepositoryProvider = DoubleCheck.provider(homeModule::provideFetchContentRepository);
      this.bookmarkPersonalizationRepositoryProvider = DoubleCheck.provider(homeModule::provideEntityRepository);
      this.followPersonalizationRepositoryProvider = DoubleCheck.provider(homeModule::provideFollowPersonalizationRepository);
      this.progressPersonalizationRepositoryProvider = DoubleCheck.provider(homeModule::provideProgressRepository);
      this.downloadPersonalizationRepositoryProvider = DoubleCheck.provider(homeModule::provideDownloadRepository);
      this.navigationPersonalizationRepositoryProvider = DoubleCheck.provider(homeModule::provideNavigationRepository);
      this.playbackPersonalizationRepositoryProvider = DoubleCheck.provider(homeModule::providePlaybackRepository);
      this.followingCountPersonalizationRepositoryProvider = DoubleCheck.provider(homeModule::provideFollowingCountRepository);
      this.interestBasedRecommendationsPersonalizationRepositoryProvider = DoubleCheck.provider(
          homeModule::provideInterestRecommendationsRepository);
      // The layout drops its backgrounds on tablets (the smallest width of 600 dp and above).
      this.isTabletProvider = () -> activityProvider.get().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Override
    public HomeFeedLayoutSubcomponent create(LayoutArguments arguments, String screenId,
        LifecycleOwner lifecycleOwner) {
      Preconditions.checkNotNull(arguments);
      Preconditions.checkNotNull(screenId);
      Preconditions.checkNotNull(lifecycleOwner);
      return new DaggerHomeFeedLayoutSubcomponent(self, arguments, lifecycleOwner);
    }

  }

  /**
   * The classes that the home activity's injector knows besides the home tab's provider (its
   * InjectorModule's homeFragmentInjectorFactories): the home section's fragment, and the other
   * tabs' layout providers (HomeTabs' Watch, Weather and MyNews contents), all filled from the
   * activity's layout factory (a {@link Parent}, made when the first of them asks).
   */
  public static Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories(
      javax.inject.Provider<HomeFeedLayoutSubcomponent.Factory> layoutFactory) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    factories.put(StabilityHolder.class, () -> (AndroidInjector.Factory<StabilityHolder>) fragment -> {
      Preconditions.checkNotNull(fragment);
      return new StabilityHolderInjector((Parent) layoutFactory.get());
    });
    factories.put(WatchFeedLayoutSubcomponent.Factory.Provider.class,
        () -> (AndroidInjector.Factory<WatchFeedLayoutSubcomponent.Factory.Provider>) provider -> target ->
            target.setLayoutFactory((Parent) layoutFactory.get()));
    factories.put(WeatherLayoutSubcomponent.Factory.Provider.class,
        () -> (AndroidInjector.Factory<WeatherLayoutSubcomponent.Factory.Provider>) provider -> target ->
            target.setLayoutFactory((Parent) layoutFactory.get()));
    factories.put(MyNewsLayoutSubcomponent.Factory.Provider.class,
        () -> (AndroidInjector.Factory<MyNewsLayoutSubcomponent.Factory.Provider>) provider -> target ->
            target.setLayoutFactory((Parent) layoutFactory.get()));
    return factories;
  }

  public DaggerHomeFeedLayoutSubcomponent(Parent parent, LayoutArguments arguments,
      LifecycleOwner lifecycleOwner) {
    this.parent = parent;
    initialize(parent.homeFeedLayoutDependenciesModule, parent.homeModule, arguments, lifecycleOwner);
  }

  /**
   * Assignment order is a rule here: a provider must be assigned above any line that passes it on.
   * The layout's view models live in a store of their own for its layout inside the activity's
   * (HomeTabs keeps the layout view model in the activity's), so its intent source is not the
   * home screen's; its lifecycle is the tab content's.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(final HomeFeedLayoutDependenciesModule module,
      final HomeModule homeModule, final LayoutArguments arguments,
      final LifecycleOwner lifecycleOwner) {
    final Builder builder = parent.builder;
    this.layoutArgumentsProvider = InstanceFactory.create(arguments);
    this.lifecycleOwnerProvider = InstanceFactory.create(lifecycleOwner);
    this.zalraTiaConfigurationProvider = DoubleCheck.provider(
        () -> homeModule.provideZalraTiaConfiguration(parent.isTabletProvider.get()));
    this.themeProvider = DoubleCheck.provider(() -> module.provideTheme(builder.theme));
    this.viewDependenciesProvider = DoubleCheck.provider(() -> module.provideZalraTiaViewDependencies(
        parent.activityProvider.get(), themeProvider.get(), builder.applicationTheme, null,
        builder.courier));
    this.sectionComposableProvider = DoubleCheck.provider(() -> module.provideSectionComposable(
        layoutArgumentsProvider.get(), builder.prinoTiaSubcomponentFactory.forLayout(() -> zalraTiaDependenciesProvider.get()),
        builder.prismContentConfiguration));
    this.scrollToTopEventsProvider = () -> homeModule.observeHomeData(builder.homeSubcomponent,
        layoutArgumentsProvider.get());
    this.layoutIntentsProvider = () -> module.provideZalraTiaIntents(builder.intents);
    this.additionalIntentSourcesProvider = (Provider) SetFactory.<Observable>builder(1, 0)
        .addProvider(layoutIntentsProvider)
        .build();
    this.zalraTiaDependenciesProvider = DoubleCheck.provider(() -> module.provideZalraTiaDependencies(
        parent.applicationProvider.get(),
        (AppCompatActivity) parent.activityProvider.get(),
        builder.serviceSubcomponent,
        builder.telemetrySubcomponent,
        parent.shareApplicationDataProvider.get(),
        builder.deepLinkFactory,
        ChildViewModelStoresKt.childViewModelStoreOwner(
            (ViewModelStoreOwner) parent.activityProvider.get(), String.valueOf(arguments.getLayoutIdentifier())),
        lifecycleOwnerProvider.get(),
        parent.personalizationMessagingProvider.get(),
        parent.fetchContentRepositoryProvider.get(),
        parent.bookmarkPersonalizationRepositoryProvider.get(),
        parent.followPersonalizationRepositoryProvider.get(),
        parent.progressPersonalizationRepositoryProvider.get(),
        parent.downloadPersonalizationRepositoryProvider.get(),
        parent.navigationPersonalizationRepositoryProvider.get(),
        parent.playbackPersonalizationRepositoryProvider.get(),
        parent.followingCountPersonalizationRepositoryProvider.get(),
        parent.interestBasedRecommendationsPersonalizationRepositoryProvider.get(),
        builder.courier,
        builder.backStackMonitor,
        layoutArgumentsProvider.get(),
        zalraTiaConfigurationProvider.get(),
        viewDependenciesProvider.get(),
        sectionComposableProvider.get(),
        scrollToTopEventsProvider.get(),
        (java.util.Set) additionalIntentSourcesProvider.get()));
  }

  @Override
  public ZalraTiaDependencies getDependencies() {
    return zalraTiaDependenciesProvider.get();
  }

  /**
   * The home section's fragment (the legacy path): its layout reads the fragment's arguments back,
   * keeps its view models in the fragment and adds its sections' fragments to the fragment's own
   * manager. Runs in the fragment's onAttach (DaggerFragment).
   */
  public static final class StabilityHolderInjector implements AndroidInjector<StabilityHolder> {
    public final Parent parent;

    public StabilityHolderInjector(Parent parent) {
      this.parent = parent;
    }

    @Override
    public void inject(StabilityHolder fragment) {
      DaggerHomeFeedLayoutSubcomponent.Builder builder = parent.builder;
      HomeModule module = parent.homeModule;
      HomeActivity activity = parent.activityProvider.get();
      LayoutArguments arguments = module.getLayoutArguments(fragment);
      ViewDependencies viewDependencies = module.provideViewDependencies(fragment,
          builder.applicationTheme, builder.customTheme, builder.theme);
      fragment.setDependencies(module.createHomeModel(
          parent.applicationProvider.get(),
          activity,
          fragment,
          builder.serviceSubcomponent,
          builder.telemetrySubcomponent,
          builder.castSubcomponent,
          parent.shareApplicationDataProvider.get(),
          builder.deepLinkFactory,
          parent.personalizationMessagingProvider.get(),
          parent.fetchContentRepositoryProvider.get(),
          parent.bookmarkPersonalizationRepositoryProvider.get(),
          parent.followPersonalizationRepositoryProvider.get(),
          parent.progressPersonalizationRepositoryProvider.get(),
          parent.downloadPersonalizationRepositoryProvider.get(),
          parent.navigationPersonalizationRepositoryProvider.get(),
          parent.playbackPersonalizationRepositoryProvider.get(),
          parent.followingCountPersonalizationRepositoryProvider.get(),
          parent.interestBasedRecommendationsPersonalizationRepositoryProvider.get(),
          builder.navigatorSubcomponent,
          builder.courier,
          builder.backStackMonitor,
          module.observeHomeData(builder.homeSubcomponent, arguments),
          arguments,
          module.provideZalraTiaConfiguration(parent.isTabletProvider.get()),
          viewDependencies,
          module.createSectionComposable(builder.componentFactoryHolder, arguments,
              viewDependencies, new IntegerHelper(activity))));
    }
  }
}
