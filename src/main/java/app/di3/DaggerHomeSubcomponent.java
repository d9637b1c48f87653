/*
 * Wires one home screen's object graph from the builder's inputs and returns parts of it through
 * the HomeSubcomponent accessors. The builder collects and checks the inputs. The constructor
 * makes fresh modules and hands them to initialize, which only assigns providers, so no object is
 * created until an accessor calls get(). Intents come from three sources: the launch intent,
 * tab-name events and back events, the last two read from the system event relay. They are
 * gathered into a set, then flow through the additional-intents provider into the Android MVI
 * cycle, and from there into the facade that provideFirst returns. Per-component state is shared
 * by reference: the reselect relay feeds both the effect handler and getEvents, the select relay
 * feeds navigationEvents, and the system event relay feeds both event sources and provideThird.
 */
package app.di3;

import android.app.Activity;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import app.analytics3.AppConfig;
import app.di4.ActivityComponentFactory;
import app.di4.ActivityHelperModule;
import app.di4.ActivityPresenterFactory;
import app.di4.BinaryFunctionFactory;
import app.di4.CallbackFactory;
import app.di4.ConfigFactory;
import app.di4.HandlerFactory;
import app.di4.ListFactory;
import app.di4.ListenerFactory;
import app.di4.MviCycleCustomizationModule;
import app.di4.PresenterFactory;
import app.di4.RequestHandlerFactory;
import app.di4.RouterFactory;
import app.di4.SecondBinaryFunctionFactory;
import app.di4.SessionPresenterFactory;
import app.di4.SetBinderFactory;
import app.di4.TransformFactory;
import app.di4.TransformFunctionFactory;
import app.di4.ViewModelFactory;
import app.di5.AppConfigFactory;
import app.di5.ArgsSourceFactory;
import app.di5.BundleKeyFactory;
import app.di5.DataSourceFactory;
import app.di5.EventTrackerFactory;
import app.di5.HomeDependencies;
import app.di5.HomeModule;
import app.di5.HomeViewModelModule;
import app.di5.IndexedModelFactory;
import app.di5.ItemsSourceFactory;
import app.di5.PageModelFactory;
import app.di5.PlayerFactory;
import app.di5.PreferencesFactory;
import app.di5.PreferencesStoreFactory;
import app.di5.RemoteObservableFactory;
import app.di5.ResultModelFactory;
import app.di5.SchedulerFactory;
import app.di5.ScreenIdFactory;
import app.di5.SessionInfoFactory;
import app.di5.SessionUpdateFactory;
import app.di5.StreamFactory;
import app.di5.WorkerSchedulerFactory;
import app.events4.EventPublisher;
import app.home.HomeConfiguration;
import app.home.HomeEvent;
import app.home.HomePagerAdapter;
import app.home.HomeStyleProvider;
import app.mvi.AndroidMviCycleFacade;
import app.mvi.EffectHandler;
import app.mvi.MviCycleOptions;
import app.mvi.MviIntent;
import app.mvi.PostInitAction;
import app.repository.DataSource2;
import com.evtetec.activity.home.HomeActivity;
import com.jakewharton.rxrelay2.PublishRelay;
import courier.Courier;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import deeplink.DeepLinkFactory;
import helpers.DrawableHelper;
import helpers.LayoutHelper;
import helpers.StringHelper;
import home.AudioFocusMode;
import home.TabSelection;
import navigation.NavigationComponent;
import home2.HomeStore;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import pages.Pages;
import activityhelper.ActivityHelper;
import views.Sheet;

/**
 * The home screen's component: the implementation of HomeSubcomponent, one per HomeActivity
 * instance. It is the ScreenModule that the activity binds (MviActivity.bindProvider): the MVI cycle
 * of the home store (home2.HomeStore, from app.di5.HomeViewModelModule) and the home view (the
 * Compose app.home.HomeComposeView, or the legacy HomePresenter, from app.di3.HomeModule), built
 * from app.di5.HomeModule (an MviModule), ActivityHelperModule and the factories of app.di4 and
 * app.di5, and from the HomeDependencies that HomeProvidersModule makes. The tab service of the
 * dependencies is the list that HomeTabs.tabListProvider builds.
 */
public final class DaggerHomeSubcomponent extends HomeSubcomponent {
  public final DaggerHomeSubcomponent self = this;

  /**
   * InstanceFactory hands back the same activity that the builder was given on every get().
   */
  public Provider<HomeActivity> activityProvider;

  public Provider<Courier> parentCourierProvider;

  /**
   * This is cached with DoubleCheck, unlike the parent courier above it, so every consumer in this
   * component gets the one child courier made from the parent.
   */
  public Provider<Courier> courierProvider;

  public Provider<AppConfig> breadCrumberProvider;

  /**
   * Several providers are raw-typed. The casts in initialize and in the accessors fix the type
   * that each consumer expects.
   */
  public Provider viewErrorHandlerProvider;

  public Provider viewModelErrorHandlerProvider;

  public Provider tabServiceProvider;

  public Provider tabUpdateRepositoryProvider;

  public Provider<DataSource2> aldeRaStatusRepositoryProvider;

  public Provider sharedPreferencesProvider;

  public Provider intentHandlerProvider;

  public Provider<Pages.PageKey> pageKeyProvider;

  public Provider defaultTabIndexProvider;

  public Provider stateReducerProvider;

  public Provider sideEffectCreatorProvider;

  public Provider defaultViewStateProvider;

  public Provider<HomeStore> viewModelProvider;

  public Provider<HomeConfiguration> homeConfigurationProvider;

  public Provider<HomePagerAdapter> homeNavigatorProvider;

  public Provider<Sheet> homeViewProvider;

  public Provider androidViewProvider;

  public Provider mviViewProvider;

  public Provider mviStoreProvider;

  public Provider activityHelperProvider;

  public Provider<StringHelper> stringHelperProvider;

  public Provider dialogHelperProvider;

  public Provider dialogActionProvider;

  public Provider reselectTabRelayProvider;

  public Provider selectTabRelayProvider;

  public Provider<EffectHandler> effectHandlerProvider;

  public Provider<MviCycleOptions> cycleOptionsProvider;

  public Provider mviCycleProvider;

  public Provider viewExceptionHandlerProvider;

  public Provider viewModelExceptionHandlerProvider;

  public Provider systemEventRelayProvider;

  public Provider<String> tabNameArgumentProvider;

  public Provider<Observable<MviIntent>> initialIntentsProvider;

  public Provider tabNameEventsProvider;

  public Provider backEventsProvider;

  public Provider intentSourcesProvider;

  public Provider additionalIntentsProvider;

  public Provider androidMviCycleProvider;

  public Provider lifecycleEventRelayProvider;

  public Provider<AndroidMviCycleFacade> mviCycleFacadeProvider;

  public Provider<PostInitAction> postInitActionProvider;

  public Provider<PublishRelay<AudioFocusMode>> eventsProvider;

  public Provider<PublishRelay<Object>> updatesProvider;

  /**
   * Returns a new builder on every call; each build() on it makes an independent component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Besides the dependencies, the home screen needs the activity it runs in, the alert status
   * repository that the store reads, the deep-link factory that opens the tabs' links, whether the
   * Compose view is used, its style provider and the helpers of the legacy view.
   */
  public static final class Builder implements HomeSubcomponent.HomeSubcomponentBuilder {
    private HomeDependencies dependencies;

    private HomeActivity activity;

    private DataSource2 aldeRaStatusRepository;

    private DeepLinkFactory deepLinkFactory;

    /**
     * The flag is kept boxed so that an unset value stays null and build() can report it as
     * missing; a primitive boolean would default to false.
     */
    private Boolean composeViewEnabled;

    private HomeStyleProvider homeStyleProvider;

    private DrawableHelper drawableHelper;

    private LayoutHelper layoutHelper;

    private ActivityHelper legacyActivityHelper;

    @Override
    public Builder dependencies(HomeDependencies dependencies) {
      // A null argument fails at once with NullPointerException, not later in build().
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder activity(HomeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    public Builder aldeRaStatusRepository(DataSource2 aldeRaStatusRepository) {
      this.aldeRaStatusRepository = Preconditions.checkNotNull(aldeRaStatusRepository);
      return this;
    }

    public Builder deepLinkFactory(DeepLinkFactory deepLinkFactory) {
      this.deepLinkFactory = Preconditions.checkNotNull(deepLinkFactory);
      return this;
    }

    /**
     * The primitive is autoboxed here, so this setter cannot store null.
     */
    public Builder composeViewEnabled(boolean composeViewEnabled) {
      this.composeViewEnabled = composeViewEnabled;
      return this;
    }

    public Builder homeStyleProvider(HomeStyleProvider homeStyleProvider) {
      this.homeStyleProvider = Preconditions.checkNotNull(homeStyleProvider);
      return this;
    }

    public Builder drawableHelper(DrawableHelper drawableHelper) {
      this.drawableHelper = Preconditions.checkNotNull(drawableHelper);
      return this;
    }

    public Builder layoutHelper(LayoutHelper layoutHelper) {
      this.layoutHelper = Preconditions.checkNotNull(layoutHelper);
      return this;
    }

    public Builder legacyActivityHelper(ActivityHelper activityHelper) {
      this.legacyActivityHelper = Preconditions.checkNotNull(activityHelper);
      return this;
    }

    /**
     * Every input is required; a missing one fails here with IllegalStateException. Fresh modules
     * are made per component, so nothing is shared between two home activities.
     */
    @Override
    public DaggerHomeSubcomponent build() {
      // Each requirement check throws IllegalStateException naming the class of the missing input.
      // For example, a builder without drawableHelper fails on the DrawableHelper check.
      Preconditions.checkBuilderRequirement(dependencies, HomeDependencies.class);
      Preconditions.checkBuilderRequirement(activity, HomeActivity.class);
      Preconditions.checkBuilderRequirement(aldeRaStatusRepository, DataSource2.class);
      Preconditions.checkBuilderRequirement(deepLinkFactory, DeepLinkFactory.class);
      Preconditions.checkBuilderRequirement(composeViewEnabled, Boolean.class);
      Preconditions.checkBuilderRequirement(homeStyleProvider, HomeStyleProvider.class);
      Preconditions.checkBuilderRequirement(drawableHelper, DrawableHelper.class);
      Preconditions.checkBuilderRequirement(layoutHelper, LayoutHelper.class);
      Preconditions.checkBuilderRequirement(legacyActivityHelper, ActivityHelper.class);
      return new DaggerHomeSubcomponent(this);
    }
  }

  /**
   * The app.di5 and app.di3 HomeModule and HomeViewModelModule are different classes. Both of each
   * pair are created and passed separately.
   */
  public DaggerHomeSubcomponent(Builder builder) {
    initialize(new HomeModule(), new HomeViewModelModule(), new app.di3.HomeModule(),
        new app.di3.HomeViewModelModule(), new ActivityHelperModule(),
        new MviCycleCustomizationModule(), builder);
  }

  /**
   * Assignment order is a rule here: each factory keeps the providers as they are when its
   * create() runs, so a provider must be assigned above any line that passes it on. DoubleCheck
   * makes one instance per component of what the screen shares: the courier, the error handlers,
   * the store, the view, the relays and the cycle.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(final HomeModule homeModule,
      final HomeViewModelModule homeViewModelModule, final app.di3.HomeModule viewModule,
      final app.di3.HomeViewModelModule pageModule, final ActivityHelperModule activityHelperModule,
      final MviCycleCustomizationModule mviCycleCustomizationModule, final Builder builder) {
    final HomeDependencies dependencies = builder.dependencies;
    this.activityProvider = InstanceFactory.create(builder.activity);
    // This has no DoubleCheck, so each get() reads the parent courier from the dependencies again.
    this.parentCourierProvider = SessionInfoFactory.create(dependencies);
    this.courierProvider = DoubleCheck.provider(
        SessionUpdateFactory.create(homeModule, parentCourierProvider));
    this.breadCrumberProvider = AppConfigFactory.create(dependencies);
    // The view and view-model error handlers are separate instances, but both report through the
    // cached child courier.
    this.viewErrorHandlerProvider = DoubleCheck.provider(
        BinaryFunctionFactory.create(homeModule, courierProvider));
    this.viewModelErrorHandlerProvider = DoubleCheck.provider(
        SecondBinaryFunctionFactory.create(homeModule, courierProvider));
    this.tabServiceProvider = EventTrackerFactory.create(dependencies);
    this.tabUpdateRepositoryProvider = ItemsSourceFactory.create(dependencies);
    this.aldeRaStatusRepositoryProvider = InstanceFactory.create(builder.aldeRaStatusRepository);
    this.sharedPreferencesProvider = PreferencesFactory.create(dependencies);
    // This is not wrapped in DoubleCheck. It combines the tab service, the tab update repository,
    // the status repository, the courier and the preferences into the intent handler that the
    // store is built with.
    this.intentHandlerProvider = PreferencesStoreFactory.create(homeViewModelModule,
        tabServiceProvider, tabUpdateRepositoryProvider, aldeRaStatusRepositoryProvider,
        courierProvider, sharedPreferencesProvider);
    // This calls the page module with the current activity on every get(); nothing here caches the
    // page key.
    this.pageKeyProvider = () -> pageModule.provideHomeViewModel(activityProvider.get());
    this.defaultTabIndexProvider = ScreenIdFactory.create(dependencies);
    this.stateReducerProvider = PageModelFactory.create(homeViewModelModule, pageKeyProvider,
        defaultTabIndexProvider);
    this.sideEffectCreatorProvider = IndexedModelFactory.create(homeViewModelModule,
        defaultTabIndexProvider);
    this.defaultViewStateProvider = ResultModelFactory.create(homeModule);
    // The store is built once, on the first get(). Later reads from the view-model and presenter
    // providers return that same HomeStore.
    this.viewModelProvider = DoubleCheck.provider(app.di5.ViewModelFactory.create(
        homeViewModelModule, activityProvider, intentHandlerProvider, stateReducerProvider,
        sideEffectCreatorProvider, defaultViewStateProvider, viewModelErrorHandlerProvider,
        breadCrumberProvider));
    this.homeConfigurationProvider = DataSourceFactory.create(dependencies);
    // The fragment manager is read from the activity now, while initialize runs, and the lambdas
    // below keep this reference.
    final FragmentManager fragmentManager = builder.activity.getSupportFragmentManager();
    // The pager adapter is one instance per component. The home view lambda and getHomeNavigator
    // both read it from this provider, so they share it.
    this.homeNavigatorProvider = DoubleCheck.provider(
        () -> viewModule.createPagerAdapter(fragmentManager));
    // Every input is read only on the first get(), including the saved state registry and the home
    // configuration. The raw view error handler is cast to the Function2 that createHomeController
    // takes.
    this.homeViewProvider = DoubleCheck.provider(() -> viewModule.createHomeController(
        builder.composeViewEnabled,
        fragmentManager,
        builder.drawableHelper,
        builder.legacyActivityHelper,
        homeConfigurationProvider.get(),
        homeNavigatorProvider.get(),
        builder.layoutHelper,
        activityProvider.get().getSavedStateRegistry(),
        builder.homeStyleProvider,
        (Function2<String, Throwable, Unit>) viewErrorHandlerProvider.get()));
    this.androidViewProvider = DoubleCheck.provider(
        RouterFactory.create(homeModule, homeViewProvider));
    // This provider is not cached, but it wraps the cached Android view, so every MVI view built
    // from it sits over the same home view.
    this.mviViewProvider = ListenerFactory.create(homeModule, androidViewProvider);
    this.mviStoreProvider = PresenterFactory.create(homeModule, (Provider) viewModelProvider);
    // The double cast only changes the provider's generic type; the provider still returns the
    // HomeActivity.
    this.activityHelperProvider = DoubleCheck.provider(ActivityComponentFactory.create(
        activityHelperModule, (Provider<ComponentActivity>) (Provider) activityProvider));
    // Makes a new StringHelper over the activity on each get().
    this.stringHelperProvider = () -> new StringHelper(activityProvider.get());
    this.dialogHelperProvider = ActivityPresenterFactory.create(activityHelperModule,
        (Provider<Activity>) (Provider) activityProvider, activityHelperProvider,
        stringHelperProvider);
    this.dialogActionProvider = CallbackFactory.create(homeModule, dialogHelperProvider,
        courierProvider);
    // The reselect and select relays are two instances: the view's tabs listen to each apart.
    this.reselectTabRelayProvider = DoubleCheck.provider(SchedulerFactory.create(homeModule));
    this.selectTabRelayProvider = DoubleCheck.provider(WorkerSchedulerFactory.create(homeModule));
    this.effectHandlerProvider = PlayerFactory.create(homeModule,
        InstanceFactory.create(builder.deepLinkFactory), activityHelperProvider, courierProvider,
        reselectTabRelayProvider, selectTabRelayProvider);
    // The cycle customization is read from its module once, here, and the same value is then
    // served on every get().
    this.cycleOptionsProvider = InstanceFactory.create(
        mviCycleCustomizationModule.getMviCycleCustomization());
    this.mviCycleProvider = DoubleCheck.provider(ViewModelFactory.create(homeModule,
        mviViewProvider, mviStoreProvider, cycleOptionsProvider, effectHandlerProvider,
        breadCrumberProvider));
    this.viewExceptionHandlerProvider = TransformFunctionFactory.create(homeModule,
        mviViewProvider, courierProvider, dialogActionProvider);
    this.viewModelExceptionHandlerProvider = TransformFactory.create(homeModule,
        mviStoreProvider, courierProvider, dialogActionProvider);
    // One relay per component. The tab-name events, the back events and provideThird all read this
    // instance.
    this.systemEventRelayProvider = DoubleCheck.provider(ConfigFactory.create(homeModule));
    // The launch intent: Initialize with the tab that the activity's extras name (or none) and
    // the popup of the home configuration.
    this.tabNameArgumentProvider = () -> {
      // When the activity was started without extras the tab name is null, and the initial intents
      // are built with no tab.
      android.os.Bundle extras = activityProvider.get().getIntent().getExtras();
      return extras == null ? null : homeModule.getTabNameArgument(extras);
    };
    // This is not cached. Each get() reads the tab name and the home configuration again and makes
    // a new initial-intent stream.
    this.initialIntentsProvider = () -> homeModule.createInitialIntents(activityProvider.get(),
        ArgsSourceFactory.provideArgsSource(homeModule, tabNameArgumentProvider.get(),
            homeConfigurationProvider.get()));
    // New intents that name a tab (deep links) and back presses come as system events.
    this.tabNameEventsProvider = StreamFactory.create(homeModule,
        (Provider<EventPublisher>) systemEventRelayProvider);
    this.backEventsProvider = RemoteObservableFactory.create(homeModule,
        (Provider<EventPublisher>) systemEventRelayProvider);
    // Three single providers and no collection providers, which matches the counts 3 and 0 given
    // to the builder.
    this.intentSourcesProvider = SetFactory.<Observable<MviIntent>>builder(3, 0)
        .addProvider(initialIntentsProvider)
        .addProvider((Provider) tabNameEventsProvider)
        .addProvider((Provider) backEventsProvider)
        .build();
    // Failures while the intent sources are turned into additional intents go to the view error
    // handler.
    this.additionalIntentsProvider = ListFactory.create(homeModule, intentSourcesProvider,
        mviViewProvider, viewErrorHandlerProvider);
    // The view-model handler goes before the view handler, as createAndroidMviCycle takes them.
    this.androidMviCycleProvider = DoubleCheck.provider(RequestHandlerFactory.create(
        homeModule, mviCycleProvider, viewModelExceptionHandlerProvider,
        viewExceptionHandlerProvider, additionalIntentsProvider));
    this.lifecycleEventRelayProvider = DoubleCheck.provider(HandlerFactory.create(homeModule));
    this.mviCycleFacadeProvider = DoubleCheck.provider(SessionPresenterFactory.create(
        homeModule, androidViewProvider, (Provider) viewModelProvider, androidMviCycleProvider,
        lifecycleEventRelayProvider, courierProvider));
    // The home screen contributes no post-init action: the runner it gets does nothing.
    this.postInitActionProvider = () -> SetBinderFactory.provideSetBinder(homeModule,
        SetFactory.<PostInitAction>empty().get());
    // The tabs selected again (HomeSideEffectHandler's reselect relay): the layouts scroll to their top.
    this.eventsProvider = (Provider) reselectTabRelayProvider;
    // The updates relay is created on the first getUpdates() call. No other provider in this
    // component reads it.
    this.updatesProvider = DoubleCheck.provider(PublishRelay::create);
  }

  @Override
  public AndroidMviCycleFacade provideFirst() {
    // The first call builds the whole chain: the home view, the store, the MVI cycle and the
    // relays it needs.
    return mviCycleFacadeProvider.get();
  }

  @Override
  public PostInitAction provideSecond() {
    // Every call builds a new runner over an empty set of actions.
    return postInitActionProvider.get();
  }

  @Override
  public EventPublisher provideThird() {
    // The cast relies on the raw relay provider returning an EventPublisher, as the casts passed
    // to StreamFactory and RemoteObservableFactory also assume.
    return (EventPublisher) systemEventRelayProvider.get();
  }

  @Override
  public HomePagerAdapter getHomeNavigator() {
    return homeNavigatorProvider.get();
  }

  @Override
  public PublishRelay<AudioFocusMode> getEvents() {
    // This returns the same relay that the effect handler got as its reselect relay, so reselect
    // events emitted there reach this subscriber.
    return eventsProvider.get();
  }

  @Override
  public PublishRelay<?> getUpdates() {
    return updatesProvider.get();
  }

  /**
   * The tabs the home selects (HomeSideEffectHandler's select relay), each as a move to the tab:
   * its title names the destination.
   */
  @Override
  public Observable<? extends NavigationComponent.Event> navigationEvents() {
    // Items on the select relay that are not TabSelection are dropped. Each selection becomes an
    // Event whose nested lambdas read the tab's title only when they are invoked.
    return ((PublishRelay<Object>) selectTabRelayProvider.get()).ofType(TabSelection.class)
        .map(selection -> (NavigationComponent.Event) () -> () -> selection.getTab().getTitle());
  }
}
