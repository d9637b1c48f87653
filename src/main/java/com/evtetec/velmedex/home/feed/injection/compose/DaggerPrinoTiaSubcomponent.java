package com.evtetec.velmedex.home.feed.injection.compose;

import accessdefaults.NoOpAuthorizationChanges;
import actioncards.ActionCardStyleProvider;
import actions.ComponentActionSink;
import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStoreOwner;
import app.calvifen.AutoPlayStateProvider;
import app.di.ActivityComponent;
import app.di.AppModule;
import app.di.AppSessionComponent;
import app.di.AuthorizationComponent;
import app.di.ComponentFactoryHolder;
import app.di.MediaSourceHolderFactory;
import app.di.ServiceSubcomponent;
import app.di.SessionComponent;
import app.di.TelemetrySubcomponent;
import app.di8.ComponentModule;
import app.di8.PlayerViewModelModule;
import app.events4.PictureInPictureModeChanged;
import app.events4.PipState;
import app.home.feed.HomeComposeListFactoryModule;
import app.home.feed2.ActivityListModule;
import app.home.feed2.ConfigModule;
import app.home.feed2.DependencyHolder;
import app.home.feed2.HolderFactory;
import app.home.feed2.HomeFeedDependenciesModule;
import app.home.feed2.ObservableModule;
import app.home.feed2.OwnerFactory;
import app.home.feed2.PreferenceModule;
import app.home.feed2.PresenterFactory;
import app.home.feed2.ServiceFactory;
import app.home.feed2.ServiceModule;
import app.home.feed2.SettingsFactory;
import app.home.feed2.ViewControllerModule;
import app.injection.EventComponent;
import app.lookup.Resolver;
import app.prinotia.DaggerAppComponent;
import app.prinotia.injection.ComponentProviderFactory;
import app.prinotia.injection.ComposeModule;
import app.prinotia.injection.ScrollStateModule;
import app.prinotia.injection.ServiceFragmentModule;
import app.typeconfig.AudioFocusMode;
import app.ui.modules.ThemeConfiguration;
import app.zalratia.ZalraTiaDependencies;
import binding.ComponentBinding;
import cards.lists.DefaultLazyContainerScrollStateProvider;
import cards.lists.ListFactoryConfiguration;
import cards.lists.ListSectionRenderer;
import cards.lists.ScaffoldRenderer;
import cardstyles.StackedCardStyleProvider;
import com.google.common.base.Optional;
import components.ComponentCatalog;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import deeplink.DeepLinkFactory;
import focus.Config2Impl;
import helpers.NotificationHelper;
import helpers.StringHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import app.inject.DaggerPlayerComponent;
import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaDependencies;
import prinotia.PrinoTiaViewDependencies;
import providers.TextStyleProvider;
import scroll.ScrollListener;
import segments.SegmentsControlsStyleProvider;
import share.ShareApplicationData;
import theme.CompactTypography;
import theme.RegularTypography;
import unifiedtheme.UnifiedLocalColors;

/**
 * The component feed of one section of a layout (home's tabs, the article's, the podcast's): the
 * implementation of DependencyHolder that the layouts' sections are drawn with (through their
 * modules' provideSectionComposable), one per section, store and lifecycle, made by the
 * {@link Layout} that {@link Factory#forLayout} binds to the layout's ZalraTiaDependencies. Its
 * PrinoTiaDependencies are the home feed module's (HomeFeedDependenciesModule.createPrinoTiaFactory,
 * through ViewControllerModule): the content, live updates and system events of the service
 * subcomponent, the layout's courier and scroll-to-top events, the personalization subcomponent
 * (app.prinotia.DaggerAppComponent), the ad subcomponent's ad slots, the fragment factory holder's
 * menus, the activity's deep links and the in-feed Braze handlers. Its cards are drawn by the home's
 * card catalog (createComponentRenderer, through ServiceFactory: the unified registry, the stacked
 * video card and the weather module), laid over the component compose subcomponent's catalog (its
 * own EventComponent per section, through ScrollStateModule, whose sink takes the cards' actions)
 * where the parent hands its factory; the service's settings (DeepLinkResolver) turn the cards'
 * actions into feed actions.
 *
 * <p>The video card's player view model factory is the player component's (PlayerViewModelModule);
 * where the parent hands no player component builder, a player asked for fails with that message.
 */
public final class DaggerPrinoTiaSubcomponent implements DependencyHolder {
  public final Layout layout;

  public Provider<DefaultLazyContainerScrollStateProvider> listStateProvider;

  public Provider<EventComponent> componentComposeSubcomponentProvider;

  public Provider<ComponentActionSink> componentActionSinkProvider;

  public Provider<ComponentCatalog> catalogProvider;

  public Provider<PrinoTiaDependencies> prinoTiaDependenciesProvider;

  /**
   * Returns a new builder on every call. Its build() makes the section feeds' factory of one
   * activity.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every input but the component compose subcomponent's factory and the player component's
   * builder is required; a missing one fails in build() with IllegalStateException.
   */
  public static final class Builder {
    private AppCompatActivity activity;

    private ServiceSubcomponent serviceSubcomponent;

    private SessionComponent telemetrySubcomponent;

    private AppSessionComponent castSubcomponent;

    private app.di.AppComponent navigatorSubcomponent;

    private ComponentFactoryHolder componentFactoryHolder;

    private DeepLinkFactory deepLinkFactory;

    private ActivityComponent.ActivityComponentFactory adSubcomponentFactory;

    private EventComponent.Factory componentComposeSubcomponentFactory;

    private DaggerPlayerComponent.Builder playerComponentBuilder;

    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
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

    public Builder navigatorSubcomponent(app.di.AppComponent navigatorSubcomponent) {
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

    public Builder adSubcomponentFactory(ActivityComponent.ActivityComponentFactory adSubcomponentFactory) {
      this.adSubcomponentFactory = Preconditions.checkNotNull(adSubcomponentFactory);
      return this;
    }

    public Builder componentComposeSubcomponentFactory(EventComponent.Factory componentComposeSubcomponentFactory) {
      this.componentComposeSubcomponentFactory = Preconditions.checkNotNull(componentComposeSubcomponentFactory);
      return this;
    }

    public Builder playerComponentBuilder(DaggerPlayerComponent.Builder playerComponentBuilder) {
      this.playerComponentBuilder = Preconditions.checkNotNull(playerComponentBuilder);
      return this;
    }

    public Factory build() {
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(serviceSubcomponent, ServiceSubcomponent.class);
      Preconditions.checkBuilderRequirement(telemetrySubcomponent, SessionComponent.class);
      Preconditions.checkBuilderRequirement(castSubcomponent, AppSessionComponent.class);
      Preconditions.checkBuilderRequirement(navigatorSubcomponent, app.di.AppComponent.class);
      Preconditions.checkBuilderRequirement(componentFactoryHolder, ComponentFactoryHolder.class);
      Preconditions.checkBuilderRequirement(deepLinkFactory, DeepLinkFactory.class);
      Preconditions.checkBuilderRequirement(adSubcomponentFactory, ActivityComponent.ActivityComponentFactory.class);
      return new Factory(this);
    }
  }

  /**
   * What the sections of one activity share: the parent's instances and the bindings that take no
   * section argument (the personalization subcomponent, the user session, the application's
   * helpers).
   */
  public static final class Factory {
    public final HomeFeedDependenciesModule module = new HomeFeedDependenciesModule();

    public final ComposeModule composeModule = new ComposeModule();

    public final ScrollStateModule scrollStateModule = new ScrollStateModule();

    public final PlayerViewModelModule playerViewModelModule = new PlayerViewModelModule();

    public final Builder builder;

    public final Application application;

    public final AppModule appModule;

    public final StringHelper stringHelper;

    public final app.prinotia.AppComponent personalizationSubcomponent;

    /** No sign-in runs: the feeds see no authorization change. */
    public final AuthorizationComponent userSessionSubcomponent = NoOpAuthorizationChanges::new;

    public Factory(Builder builder) {
      this.builder = builder;
      this.application = builder.activity.getApplication();
      this.appModule = new AppModule(application);
      this.stringHelper = new StringHelper(builder.activity);
      this.personalizationSubcomponent = DaggerAppComponent.create(new app.prinotia.ServiceModule(),
          builder.serviceSubcomponent, MediaSourceHolderFactory.provideMediaSourceHolder(appModule));
    }

    /** The sections of the layout whose dependencies [layoutDependencies] gives. */
    public DependencyHolder.Builder forLayout(javax.inject.Provider<ZalraTiaDependencies> layoutDependencies) {
      return new Layout(this, layoutDependencies);
    }
  }

  /** The sections of one layout: each section's subcomponent is made with the layout's dependencies. */
  public static final class Layout implements DependencyHolder.Builder {
    public final Factory factory;

    public final javax.inject.Provider<ZalraTiaDependencies> layoutDependencies;

    public Layout(Factory factory, javax.inject.Provider<ZalraTiaDependencies> layoutDependencies) {
      this.factory = factory;
      this.layoutDependencies = layoutDependencies;
    }

    @Override
    public DependencyHolder create(PrinoTiaArguments args, ViewModelStoreOwner viewModelStoreOwner,
        Lifecycle lifecycle) {
      Preconditions.checkNotNull(args);
      Preconditions.checkNotNull(viewModelStoreOwner);
      Preconditions.checkNotNull(lifecycle);
      return new DaggerPrinoTiaSubcomponent(this, args, viewModelStoreOwner, lifecycle);
    }
  }

  public DaggerPrinoTiaSubcomponent(Layout layout, PrinoTiaArguments args,
      ViewModelStoreOwner viewModelStoreOwner, Lifecycle lifecycle) {
    this.layout = layout;
    initialize(layout.factory, args, viewModelStoreOwner, lifecycle);
  }

  public final void initialize(final Factory factory, final PrinoTiaArguments args,
      final ViewModelStoreOwner viewModelStoreOwner, final Lifecycle lifecycle) {
    final Builder builder = factory.builder;
    final HomeFeedDependenciesModule module = factory.module;
    final ViewModelStoreOwner owner = OwnerFactory.provideOwner(module, viewModelStoreOwner);
    this.listStateProvider = DoubleCheck.provider(factory.composeModule::provideListState);
    if (builder.componentComposeSubcomponentFactory != null) {
      this.componentComposeSubcomponentProvider = DoubleCheck.provider(() -> factory.scrollStateModule
          .provideScrollState(builder.activity, builder.componentComposeSubcomponentFactory,
              Optional.of(listStateProvider.get())));
      this.componentActionSinkProvider =
          ComponentProviderFactory.create(factory.composeModule, componentComposeSubcomponentProvider);
    } else {
      this.componentActionSinkProvider = DoubleCheck.provider(ComponentActionSink::new);
    }
    this.catalogProvider = DoubleCheck.provider(() -> {
      ComponentActionSink sink = componentActionSinkProvider.get();
      ComponentCatalog home = homeCatalog(factory, sink,
          stackedVideoBinder(factory, owner, sink, listStateProvider.get(), layout.layoutDependencies));
      return componentComposeSubcomponentProvider == null ? home
          : new ComponentCatalog.Combined(componentComposeSubcomponentProvider.get().getCatalog(), home);
    });
    this.prinoTiaDependenciesProvider = DoubleCheck.provider(() -> {
      ZalraTiaDependencies layoutDependencies = layout.layoutDependencies.get();
      ActivityComponent adSubcomponent = new ServiceFragmentModule().provideServiceFragment(
          builder.activity, builder.adSubcomponentFactory, builder.serviceSubcomponent,
          Optional.of(listStateProvider.get()));
      return ViewControllerModule.provideViewController(module, args, factory.application, builder.activity,
          builder.telemetrySubcomponent, builder.serviceSubcomponent, builder.componentFactoryHolder,
          factory.personalizationSubcomponent, adSubcomponent, factory.userSessionSubcomponent,
          new ShareApplicationData(), builder.deepLinkFactory, layoutDependencies, owner,
          factory.appModule.getContentUriFactory(factory.stringHelper),
          ConfigModule.provideConfig(module, new ScrollListener(Schedulers.computation(), AndroidSchedulers.mainThread()), false),
          PreferenceModule.providePreference(module, false),
          new ComponentModule().provideActivityBinding(builder.serviceSubcomponent, builder.activity),
          Observable::empty, viewDependencies(factory, args, owner, lifecycle), PublishSubject.create(),
          ServiceModule.provideService(module, builder.serviceSubcomponent),
          ActivityListModule.provideActivityList(module, builder.activity),
          ObservableModule.provideObservable(module, layoutDependencies));
    });
  }

  /**
   * The home's card catalog (createComponentRenderer): the unified registry in the unified theme's
   * colours and the tab screens' palette, the stacked video card and the weather module, their
   * actions sent to [sink].
   */
  public static ComponentCatalog homeCatalog(Factory factory, ComponentActionSink sink,
      ComponentBinding.ComponentBinder2 stackedVideoBinder) {
    HomeFeedDependenciesModule module = factory.module;
    StringHelper stringHelper = factory.stringHelper;
    ListFactoryConfiguration listFactoryConfiguration = factory.appModule.createListFactoryConfiguration(
        factory.appModule.provideLayoutConfiguration(factory.application), factory.appModule.provideListFocusConfiguration());
    ListSectionRenderer innerListFactory = PresenterFactory.providePresenter(module, listFactoryConfiguration,
        module.createListItemSpacing(true, module.createListSpacingConfiguration(true)),
        HolderFactory.provideHolder(module));
    return ServiceFactory.provideService(module, true, stringHelper, sink,
        (TelemetrySubcomponent) factory.builder.telemetrySubcomponent, factory.appModule.getImageResourceIdProvider(),
        UnifiedLocalColors.INSTANCE, innerListFactory,
        SettingsFactory.provideSettings(module, false, stringHelper, UnifiedLocalColors.INSTANCE),
        stackedVideoBinder, new TextStyleProvider(), new NotificationHelper(factory.application),
        module.createUriFactory(stringHelper), new ActionCardStyleProvider(), new SegmentsControlsStyleProvider(),
        new StackedCardStyleProvider(),
        new ThemeConfiguration(UnifiedLocalColors.INSTANCE, new CompactTypography(), new RegularTypography()),
        factory.appModule.getDeviceInfo(factory.application), AudioFocusMode.tabs).build();
  }

  /**
   * The stacked video card (createVideoPlayerFactory), its auto-play, focus and URIs from
   * PlayerViewModelModule, as the home feed's player module binds them.
   */
  public static ComponentBinding.ComponentBinder2 stackedVideoBinder(Factory factory, ViewModelStoreOwner owner,
      ComponentActionSink sink, DefaultLazyContainerScrollStateProvider listState,
      javax.inject.Provider<ZalraTiaDependencies> layoutDependencies) {
    Builder builder = factory.builder;
    PlayerViewModelModule players = factory.playerViewModelModule;
    BehaviorSubject<PictureInPictureModeChanged> pictureInPicture =
        BehaviorSubject.createDefault(new PictureInPictureModeChanged(PipState.Exited.INSTANCE, "", ""));
    AutoPlayStateProvider autoPlay = players.provideVideoRepository(builder.serviceSubcomponent, builder.castSubcomponent,
        pictureInPicture, new ScrollListener(Schedulers.computation(), AndroidSchedulers.mainThread()));
    Config2Impl focus = (Config2Impl) players.provideVideoFocusManager(autoPlay,
        players.provideFocusManagerViewModel(owner), players.observeEvents(builder.serviceSubcomponent.eventBus()));
    Resolver playerViewModelFactory = builder.playerComponentBuilder != null
        ? players.provideViewModelFactory(players.provideDependencies(owner, builder.serviceSubcomponent,
            layoutDependencies.get(), factory.module.buildHomeVideoConfig()), builder.playerComponentBuilder
            .systemEventRelay(builder.serviceSubcomponent.eventBus())
            .pictureInPictureSubject(pictureInPicture))
        : playerId -> {
          throw new UnsupportedOperationException("No player component builder is given for player " + playerId);
        };
    return factory.module.createVideoPlayerFactory(playerViewModelFactory, focus, sink, autoPlay, listState, autoPlay,
        builder.navigatorSubcomponent, players.provideUriFactory(factory.stringHelper), builder.serviceSubcomponent,
        BehaviorSubject.createDefault(false), factory.stringHelper, UnifiedLocalColors.INSTANCE,
        new StackedCardStyleProvider(), AudioFocusMode.tabs);
  }

  /**
   * The section's view: the home's list of a section's components, its cards drawn by the home's
   * catalog, the section's sink, list state, lifecycle and fragment manager, and the service's
   * settings for the cards' actions.
   */
  public PrinoTiaViewDependencies viewDependencies(Factory factory, PrinoTiaArguments args,
      ViewModelStoreOwner owner, Lifecycle lifecycle) {
    Builder builder = factory.builder;
    return new PrinoTiaViewDependencies(null, listFactory(factory.application), null, null,
        componentActionSinkProvider.get(), catalogProvider.get(), listStateProvider.get(),
        args.getPrismContentConfiguration(), null, null, null, null, (action, componentLifecycle) -> null,
        builder.serviceSubcomponent.prinoTiaSettings(), owner, lifecycle, builder.activity.getSupportFragmentManager());
  }

  /**
   * The home's list of a section's components (HomeComposeListFactoryModule), in the default feed
   * spacing and the unified home padding.
   */
  public static ScaffoldRenderer listFactory(Application application) {
    AppModule appModule = new AppModule(application);
    HomeComposeListFactoryModule module = new HomeComposeListFactoryModule();
    listspacing.ListItemSpacingConfiguration spacing = module.createFeedSpacing(false);
    return module.createListFactory(
        appModule.createListFactoryConfiguration(appModule.provideLayoutConfiguration(application),
            appModule.provideListFocusConfiguration()),
        spacing, module.createVerticalPaddingProvider(true),
        module.createTopLevelContainerDecorator(true, spacing, module.createSpacingProvider(true, spacing)));
  }

  @Override
  public PrinoTiaDependencies getDependencies() {
    return prinoTiaDependenciesProvider.get();
  }
}
