/*
 * Builds a feed's component graph per activity. The static factories check the parent graph's
 * shared parts once and return a Factory, and each call of that Factory makes a new component for
 * an activity and scroll state. The constructor runs initialize(), which sets up memoized
 * providers, so the catalog, its brand, the ad subcomponent and the rest are made on first
 * request. When an inline players' builder was given, addInlineVideos() runs after initialize().
 * It reads the catalog and action sink providers, then replaces the catalog and event state
 * providers with ones that add the video binder.
 */
package app.injection;

import activityhelper.ActivityHelper;
import actions.ComponentActionSink;
import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import app.cards.PhotoDeepLinkFactory;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.AppModule;
import app.di.SessionComponent;
import app.article.di.PlaybackModule;
import app.calvifen.AutoPlayStateProvider;
import app.cards2.ContentBlock;
import app.content.AbstractContent;
import app.di.AppSessionComponent;
import app.di8.PlayerViewModelModule;
import app.di8.VideoBindingModule;
import app.events4.EventPublisher;
import app.events4.PictureInPictureModeChanged;
import app.events4.PipState;
import app.feed.FeedModule;
import app.inject.DaggerPlayerComponent;
import app.prinotia.injection.ComposeModule;
import cards.lists.DefaultLazyContainerScrollStateProvider;
import io.reactivex.subjects.BehaviorSubject;
import java.util.function.Function;
import app.cards2.LayoutType;
import ub.PlayerDependencies;
import app.prinotia.injection.ServiceFragmentModule;
import app.ui.common.ComposableSlot;
import app.ui.common.UriProvider;
import cards.lists.ListFactoryConfiguration;
import cards.lists.ListSectionRenderer;
import cards.lists.SectionRenderer;
import cardstyles.StackedCardStyleProvider;
import com.google.common.base.Optional;
import components.ComponentCatalog;
import contentconfig.ContentConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.network.NetworkComponent;
import entity.layout.view.EmptyUriProvider;
import helpers.NotificationHelper;
import helpers.StringHelper;
import injection.ComponentComposeModule;
import parsing.JsonParser;
import prism.LayoutConfiguration;
import privacy.PrivacyConfiguration;
import unifiedtheme.UnifiedLocalColors;
import web.WebViewChromeClient;

/**
 * The component compose subcomponent (EventComponent), one per feed graph that asks for it through
 * its Factory (ScrollStateModule): the feed's component catalog, the renderer over it and the sink
 * its components send their actions to, built from ComponentComposeModule's factories. The catalog
 * is the carousel catalog (lists, carousels, galleries, photos) branded with the app's own store
 * (ad slots, web views, immersive galleries, banner lists); the ad slots' binder is handed the
 * feed's ad subcomponent (ServiceFragmentModule, through the parent's ad subcomponent factory).
 * No feed-specific brand, list factory, colours, text styles or screen factory are bound, so the
 * module's defaults apply.
 */
public final class DaggerComponentComposeSubcomponent implements EventComponent {
  /**
   * The same sink reaches the carousel catalog, the brand, the inline video binder and
   * getConfig().
   */
  public Provider<ComponentActionSink> componentActionSinkProvider;

  /**
   * Replaced by addInlineVideos() with a combined catalog when inline videos are on.
   */
  public Provider<ComponentCatalog> catalogProvider;

  /**
   * Built over catalogProvider, so it must be rebuilt whenever that provider is replaced.
   */
  public Provider<ComposableSlot> eventStateProvider;

  /**
   * The factory that the parent graph holds. The parent's ad subcomponent factory, navigators,
   * telemetry and services are shared by every feed it creates.
   */
  public static EventComponent.Factory factory(ActivityComponent.ActivityComponentFactory adSubcomponentFactory,
      AppComponent navigatorSubcomponent, SessionComponent telemetrySubcomponent,
      AppComponent2 serviceSubcomponent, NetworkComponent networkComponent) {
    // With no cast subcomponent or player builder, the returned factory never adds inline videos.
    return factory(adSubcomponentFactory, navigatorSubcomponent, telemetrySubcomponent, serviceSubcomponent,
        networkComponent, null, null);
  }

  /**
   * With the cast subcomponent and the inline players' builder of an activity (the application's
   * app.inject.DaggerPlayerComponent builder), the catalog also plays the feed's inline videos.
   */
  public static EventComponent.Factory factory(ActivityComponent.ActivityComponentFactory adSubcomponentFactory,
      AppComponent navigatorSubcomponent, SessionComponent telemetrySubcomponent,
      AppComponent2 serviceSubcomponent, NetworkComponent networkComponent, AppSessionComponent castSubcomponent,
      Function<AppCompatActivity, DaggerPlayerComponent.Builder> inlinePlayers) {
    // The parent's parts are checked once, when the factory is made; castSubcomponent and
    // inlinePlayers are not checked.
    Preconditions.checkNotNull(adSubcomponentFactory);
    Preconditions.checkNotNull(navigatorSubcomponent);
    Preconditions.checkNotNull(telemetrySubcomponent);
    Preconditions.checkNotNull(serviceSubcomponent);
    Preconditions.checkNotNull(networkComponent);
    // Each call builds a new component, and activity and scroll state are checked per call.
    return (activity, scrollStateProvider) -> {
      DaggerComponentComposeSubcomponent component = new DaggerComponentComposeSubcomponent(
          Preconditions.checkNotNull(activity), Preconditions.checkNotNull(scrollStateProvider),
          adSubcomponentFactory, navigatorSubcomponent, telemetrySubcomponent, serviceSubcomponent, networkComponent);
      // inlinePlayers is applied once per component, with that component's activity.
      if (inlinePlayers != null) {
        component.addInlineVideos(activity, scrollStateProvider, navigatorSubcomponent, telemetrySubcomponent,
            serviceSubcomponent, castSubcomponent, inlinePlayers.apply(activity));
      }
      return component;
    };
  }

  /**
   * Public, so a caller can build without the factory; a component made this way has no inline
   * videos.
   */
  public DaggerComponentComposeSubcomponent(AppCompatActivity activity, Optional scrollStateProvider,
      ActivityComponent.ActivityComponentFactory adSubcomponentFactory, AppComponent navigatorSubcomponent,
      SessionComponent telemetrySubcomponent, AppComponent2 serviceSubcomponent, NetworkComponent networkComponent) {
    initialize(activity, scrollStateProvider, adSubcomponentFactory, navigatorSubcomponent, telemetrySubcomponent,
        serviceSubcomponent, networkComponent);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(AppCompatActivity activity, Optional scrollStateProvider,
      ActivityComponent.ActivityComponentFactory adSubcomponentFactory, AppComponent navigatorSubcomponent,
      SessionComponent telemetrySubcomponent, AppComponent2 serviceSubcomponent, NetworkComponent networkComponent) {
    // The module and AppModule instances belong to this component alone.
    ComponentComposeModule module = new ComponentComposeModule();
    Application application = activity.getApplication();
    AppModule appModule = new AppModule(application);
    Provider<AppComponent2> serviceProvider = InstanceFactory.create(serviceSubcomponent);
    Provider<SessionComponent> telemetryProvider = InstanceFactory.create(telemetrySubcomponent);
    Provider<Optional> scrollStateOptionalProvider = InstanceFactory.create(scrollStateProvider);
    // Supplies Optional.absent() for each optional binding this feed leaves unset: the list
    // factory's override and three of the carousel catalog's inputs.
    Provider<Optional> absentProvider = Optional::absent;
    // One StringHelper per component, shared by uriProvider and the brand; the inline video binder
    // makes its own.
    Provider<StringHelper> stringHelperProvider = DoubleCheck.provider(() -> new StringHelper(activity));
    // The ad subcomponent is made from the parent's factory only when the brand is first built,
    // and at most once per component.
    Provider<ActivityComponent> adSubcomponentProvider = DoubleCheck.provider(() -> new ServiceFragmentModule()
        .provideServiceFragment(activity, adSubcomponentFactory, serviceSubcomponent, scrollStateProvider));
    // Shared by the list factory configuration and the carousel factory.
    Provider<LayoutConfiguration> layoutConfigurationProvider =
        DoubleCheck.provider(() -> appModule.provideLayoutConfiguration(application));
    Provider<ListFactoryConfiguration> listFactoryConfigurationProvider = DoubleCheck.provider(() ->
        appModule.createListFactoryConfiguration(layoutConfigurationProvider.get(), appModule.provideListFocusConfiguration()));
    // The inner interactor is memoized separately and is given together with the absent optional.
    Provider<ListSectionRenderer> listFactoryProvider = DoubleCheck.provider(ProvideOptionalInteractorFactory.create(module,
        DoubleCheck.provider(ProvideInteractorFactory.create(module, listFactoryConfigurationProvider)), absentProvider));
    Provider<SectionRenderer> carouselFactoryProvider =
        DoubleCheck.provider(ProvideRouterFactory.create(module, layoutConfigurationProvider));
    Provider<PhotoDeepLinkFactory> photoDeepLinkFactoryProvider = DoubleCheck.provider(ProvideSchedulerFactory.create(module));
    this.componentActionSinkProvider = DoubleCheck.provider(ProvideEventConfigFactory.create(module));
    // The scroll state handed to the factory goes in here as it was passed, whether present or
    // absent.
    Provider<ComponentCatalog> carouselCatalogProvider = DoubleCheck.provider(ProvideEventPresenterFactory.create(module,
        listFactoryProvider, carouselFactoryProvider, photoDeepLinkFactoryProvider, componentActionSinkProvider,
        absentProvider, absentProvider, absentProvider, scrollStateOptionalProvider, telemetryProvider));
    // The JSON parser comes from the network component and feeds only the content configuration.
    Provider<JsonParser> jsonParserProvider =
        DoubleCheck.provider(ProvideRepositoryFactory.create(module, InstanceFactory.create(networkComponent)));
    Provider<ContentConfiguration> contentConfigurationProvider =
        DoubleCheck.provider(ProvideDataSourceFactory.create(module, jsonParserProvider));
    Provider<PrivacyConfiguration> privacyConfigurationProvider =
        DoubleCheck.provider(ProvideHandlerFactory.create(module, serviceProvider));
    Provider<WebViewChromeClient> webViewChromeClientProvider =
        DoubleCheck.provider(ProvideTrackerFactory.create(module, () -> new ActivityHelper(activity)));
    Provider<UriProvider> uriProvider = DoubleCheck.provider(ProvideUseCaseFactory.create(module, stringHelperProvider));
    // Made once, on the first catalog request. Its literal inputs are the same for every feed: two
    // false flags, a null supplier, new text style and card style providers, and the unified
    // colours.
    Provider<ComponentCatalog.Brand> brandProvider = DoubleCheck.provider(ProvideStateControllerFactory.create(module,
        adSubcomponentProvider, listFactoryProvider, privacyConfigurationProvider, webViewChromeClientProvider,
        stringHelperProvider, componentActionSinkProvider, InstanceFactory.create(navigatorSubcomponent),
        contentConfigurationProvider, telemetryProvider, () -> new providers.TextStyleProvider(), () -> null,
        ProvideFunctionFactory.create(module, () -> new EmptyUriProvider()), () -> new NotificationHelper(application),
        uriProvider, InstanceFactory.create(false), InstanceFactory.create(false),
        () -> new StackedCardStyleProvider(true), () -> UnifiedLocalColors.INSTANCE, ProvideCallbackFactory.create(module)));
    // The carousel catalog with the brand applied. This is what getCatalog() returns when inline
    // videos are off.
    this.catalogProvider = DoubleCheck.provider(ProvideEventWithConfigFactory.create(module, carouselCatalogProvider,
        brandProvider));
    // Captures the catalogProvider object present at this moment, not the field, so a later
    // replacement of the field does not reach it.
    this.eventStateProvider = DoubleCheck.provider(ProvideEventStateFactory.create(module, catalogProvider));
  }

  /**
   * The feed's inline videos: an enhanced card shown immersive that opens a video is drawn by
   * VideoBindingModule's enhanced video binder, over the catalog, which plays it in place through a
   * player of its own (PlayerViewModelModule's factory over the activity's player builder) while
   * auto-play is on, nothing plays in picture-in-picture or on a cast device and it has the focus.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void addInlineVideos(AppCompatActivity activity, Optional scrollStateProvider,
      AppComponent navigatorSubcomponent, SessionComponent telemetrySubcomponent, AppComponent2 serviceSubcomponent,
      AppSessionComponent castSubcomponent, DaggerPlayerComponent.Builder players) {
    // A fresh module for this feed's players and focus handling.
    PlayerViewModelModule playerModule = new PlayerViewModelModule();
    // A relay of this feed's own. Both the players' builder and the focus manager use it.
    EventPublisher systemEventRelay = new EventPublisher();
    // Starts as exited with empty strings, so subscribers get a value at once. The auto-play
    // provider reads the same subject the players receive.
    BehaviorSubject<PictureInPictureModeChanged> pictureInPicture =
        BehaviorSubject.createDefault(new PictureInPictureModeChanged(PipState.Exited.INSTANCE, "", ""));
    // These setters change the builder that inlinePlayers returned, so players it builds
    // afterwards use this feed's relay and picture-in-picture subject.
    players.systemEventRelay(systemEventRelay).pictureInPictureSubject(pictureInPicture);
    // The courier comes from the telemetry subcomponent. The mute service is passed
    // unconditionally, unlike ScreenModule's, which depends on a flag.
    PlayerDependencies dependencies = new PlayerDependencies(activity, telemetrySubcomponent.courier(),
        new FeedModule().createVideoBuilder(), serviceSubcomponent.mediaMetadataRepository(),
        serviceSubcomponent.mediaService(), serviceSubcomponent.okHttpClient(), serviceSubcomponent.saveMediaService(),
        serviceSubcomponent.muteService(), null);
    // One auto-play provider per feed: the focus manager uses it, and it is passed twice to the
    // binder.
    AutoPlayStateProvider autoPlay = playerModule.provideVideoRepository(serviceSubcomponent, castSubcomponent,
        pictureInPicture, new PlaybackModule().createScrollListener());
    // Uses the scroll state given to the factory when present, cast to the default provider type;
    // otherwise it takes a new list state from ComposeModule.
    DefaultLazyContainerScrollStateProvider listState = scrollStateProvider.isPresent()
        ? (DefaultLazyContainerScrollStateProvider) scrollStateProvider.get() : new ComposeModule().provideListState();
    // The video catalog registers one binding: enhanced cards in the immersive layout over
    // AbstractContent. The action sink is resolved here, so it is created together with the
    // component.
    ComponentCatalog.Builder videos = new ComponentCatalog.Builder().register(ContentBlock.Card2.EnhancedCard.class,
        LayoutType.IMMERSIVE, AbstractContent.class, new VideoBindingModule().provideVideoStackedBinder(
            playerModule.provideViewModelFactory(dependencies, players),
            playerModule.provideVideoFocusManager(autoPlay, playerModule.provideFocusManagerViewModel(activity),
                playerModule.observeEvents(systemEventRelay)),
            componentActionSinkProvider.get(), autoPlay, listState, autoPlay, navigatorSubcomponent,
            playerModule.provideUriFactory(new StringHelper(activity)), serviceSubcomponent));
    // The old provider is copied into a local because a lambda reading this.catalogProvider would
    // see the new provider and call itself without end.
    Provider<ComponentCatalog> catalog = catalogProvider;
    // The combined catalog puts the branded carousel catalog first and the videos second.
    this.catalogProvider = DoubleCheck.provider(() -> new ComponentCatalog.Combined(catalog.get(), videos));
    // Rebuilt because the old event state provider still holds the previous catalog provider; it
    // uses a new module instance.
    this.eventStateProvider = DoubleCheck.provider(ProvideEventStateFactory.create(new ComponentComposeModule(), catalogProvider));
  }

  /**
   * Returns the combined catalog when inline videos were added, otherwise the branded carousel
   * catalog.
   */
  @Override
  public ComponentCatalog getCatalog() {
    return catalogProvider.get();
  }

  @Override
  public ComposableSlot getEventState() {
    // Built over whichever catalog provider was current when it was last assigned.
    return eventStateProvider.get();
  }

  @Override
  public ComponentActionSink getConfig() {
    // Returns the same memoized sink that the catalogs and the video binder received.
    return componentActionSinkProvider.get();
  }
}
