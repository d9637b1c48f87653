/*
 * Assembles one player's object graph from a builder that a screen keeps and reuses. The builder
 * collects the screen's shared inputs and each player's media dependencies, courier and id.
 * build() checks them, hands the builder to a new component and clears the per-player ones.
 * initialize() turns those inputs into lazy providers, so nothing is made until repository(),
 * session(), viewModel() or playerController() is first called. Asking for the view model pulls in
 * the playback source, the player context and the feature set, and the controller relays Load
 * commands to that same view model.
 */
package app.inject;

import ak.MediaPlayerContext;
import android.app.Application;
import android.view.accessibility.AccessibilityManager;
import androidx.appcompat.app.AppCompatActivity;
import app.audio.MuteService;
import app.di.AppComponent2;
import app.di.AppSessionComponent;
import app.di.SessionComponent;
import app.epe.EpeEventRelay;
import app.events4.EventPublisher;
import app.events4.PictureInPictureModeChanged;
import app.mediaplayer.MediaPlayerCommand;
import app.mediaplayer.MediaPlayerCommandRelay;
import app.playback.CourierRepository;
import app.playback4.RelayMediaSourceHolder;
import app.player.state.PlaylistNavigator;
import app.player.sticky.ContentRequest;
import app.player.sticky.StickyTag;
import app.player3.PlaybackSource;
import app.player3.PlayerFactory;
import app.player4.PlayerCallback;
import component.ComponentHost;
import component.PlayerComponent;
import context.PlayerContext;
import courier.Courier;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import kr.PlayerViewModel;
import es.PlayerLocation;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import progress.InMemoryMediaProgressRepository;
import tb.AttributesTracker;
import ub.PlayerDependencies;

/**
 * One player's component, written in the style of a generated Dagger component: the player feature
 * of one video (its id is the player's id), as the player view model that hosts it, over
 * PlayerModule (the playback source made by the media player subcomponent's player factory, the
 * player's interaction context and the view model) and ServicesModule (the feature's components).
 * A screen that shows players makes the builder with what its own graph gives (the activity, the
 * app's service, cast and telemetry components, the media player subcomponent ...) and sets each
 * player's media dependencies and id on it: as the screen's player component
 * (ScreenComponentBuilder.withParent) or as an inline player's (player.PlayerComponent.Builder).
 */
public final class DaggerPlayerComponent implements ScreenComponent, player.PlayerComponent {

  /**
   * Returns the media dependencies captured when the component was built, the same instance on
   * every call, so it needs no DoubleCheck.
   */
  public Provider<MediaDependencies> mediaDependenciesProvider;

  /**
   * Memoized: the media player subcomponent's session params are read once per component and
   * shared by the player context and the player callback.
   */
  public Provider<CourierRepository> courierRepositoryProvider;

  /**
   * Typed as AttributesTracker because the store factory's result is cast to it. The same object
   * is what repository() returns as a PlayerContext and is also the first entry of the feature
   * set.
   */
  public Provider<AttributesTracker> playerContextProvider;

  public Provider<PlaybackSource> playbackSourceProvider;

  /**
   * An ordered set: the component's own features come first, in the order initialize adds them,
   * then the screen's. An entry equal to one already present is dropped.
   */
  public Provider<Set<PlayerComponent>> featuresProvider;

  /**
   * Both session() and viewModel() return this one instance, and the controller casts it to
   * PlayerViewModel.
   */
  public Provider<ComponentHost> playerViewModelProvider;

  public Provider<MediaPlayerCommandRelay> playerControllerProvider;

  /**
   * One builder can make several players in turn; build() decides what it keeps between them.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder implements ScreenComponent.ScreenComponentBuilder, player.PlayerComponent.Builder {
    private AppCompatActivity activity;

    private AppComponent2 serviceSubcomponent;

    private AppSessionComponent castSubcomponent;

    private SessionComponent telemetrySubcomponent;

    private app.di.factory.SessionComponent mediaSubcomponent;

    private EventPublisher systemEventRelay;

    private BehaviorSubject<PictureInPictureModeChanged> pictureInPictureSubject;

    /**
     * These defaults are made once per builder. Every component built from it shares this
     * navigator, the event subject and the epeEventRelay unless a setter replaces them.
     */
    private PlaylistNavigator playlistStateHolder = new PlaylistNavigator();

    private RelayMediaSourceHolder playerInstanceHolder;

    private InMemoryMediaProgressRepository progressRepository;

    private Subject<StickyTag> eventSubject = PublishSubject.create();

    private EpeEventRelay epeEventRelay = new EpeEventRelay();

    /**
     * Empty unless the screen adds its own features, which go last in the feature set.
     */
    private Set<PlayerComponent> screenFeatures = Collections.emptySet();

    /**
     * Both play flags default to true and, unlike the per-player inputs, carry over from one build
     * to the next.
     */
    private boolean playWhenReadyEnabled = true;

    private boolean autoPlay = true;

    /**
     * The three per-player inputs below are cleared by build() after it makes a component, so each
     * new player must set its dependencies and id again.
     */
    private MediaDependencies mediaDependencies;

    /**
     * Optional. When null at construction, the component takes the telemetry subcomponent's
     * courier instead.
     */
    private Courier courier;

    private String playerId;

    public Builder activity(AppCompatActivity activity) {
      // A null input fails here with NullPointerException rather than later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    public Builder serviceSubcomponent(AppComponent2 serviceSubcomponent) {
      this.serviceSubcomponent = Preconditions.checkNotNull(serviceSubcomponent);
      return this;
    }

    public Builder castSubcomponent(AppSessionComponent castSubcomponent) {
      this.castSubcomponent = Preconditions.checkNotNull(castSubcomponent);
      return this;
    }

    public Builder telemetrySubcomponent(SessionComponent telemetrySubcomponent) {
      this.telemetrySubcomponent = Preconditions.checkNotNull(telemetrySubcomponent);
      return this;
    }

    /** The media player subcomponent: its player factory, courier repository and player context. */
    public Builder mediaSubcomponent(app.di.factory.SessionComponent mediaSubcomponent) {
      this.mediaSubcomponent = Preconditions.checkNotNull(mediaSubcomponent);
      return this;
    }

    public Builder systemEventRelay(EventPublisher systemEventRelay) {
      this.systemEventRelay = Preconditions.checkNotNull(systemEventRelay);
      return this;
    }

    public Builder pictureInPictureSubject(BehaviorSubject<PictureInPictureModeChanged> pictureInPictureSubject) {
      this.pictureInPictureSubject = Preconditions.checkNotNull(pictureInPictureSubject);
      return this;
    }

    public Builder playlistStateHolder(PlaylistNavigator playlistStateHolder) {
      this.playlistStateHolder = Preconditions.checkNotNull(playlistStateHolder);
      return this;
    }

    /** The app's holder of the player that plays now (shared with the background playback service). */
    public Builder playerInstanceHolder(RelayMediaSourceHolder playerInstanceHolder) {
      this.playerInstanceHolder = Preconditions.checkNotNull(playerInstanceHolder);
      return this;
    }

    public Builder progressRepository(InMemoryMediaProgressRepository progressRepository) {
      this.progressRepository = Preconditions.checkNotNull(progressRepository);
      return this;
    }

    public Builder eventSubject(Subject<StickyTag> eventSubject) {
      this.eventSubject = Preconditions.checkNotNull(eventSubject);
      return this;
    }

    public Builder epeEventRelay(EpeEventRelay epeEventRelay) {
      this.epeEventRelay = Preconditions.checkNotNull(epeEventRelay);
      return this;
    }

    /** The components that the screen adds to the feature (the extended player's playlist control). */
    public Builder screenFeatures(Set<PlayerComponent> screenFeatures) {
      this.screenFeatures = Preconditions.checkNotNull(screenFeatures);
      return this;
    }

    public Builder playWhenReadyEnabled(boolean playWhenReadyEnabled) {
      this.playWhenReadyEnabled = playWhenReadyEnabled;
      return this;
    }

    public Builder autoPlay(boolean autoPlay) {
      this.autoPlay = autoPlay;
      return this;
    }

    @Override
    public Builder withParent(MediaDependencies mediaDependencies) {
      // Leaves courier as it is, so a courier set by dependencies() earlier for the same player
      // still applies.
      this.mediaDependencies = Preconditions.checkNotNull(mediaDependencies);
      return this;
    }

    /** An inline player's dependencies: its media services and the courier its events go to. */
    @Override
    public Builder dependencies(PlayerDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      // Repackages the six media values into a MediaDependencies, the same shape ScreenModule
      // makes for a screen player.
      this.mediaDependencies = new MediaDependencies(dependencies.getFeatureContextBuilder(),
          dependencies.getMediaMetadataRepository(), dependencies.getMediaService(),
          dependencies.getOkHttpClient(), dependencies.getSaveMediaService(), dependencies.getMuteService());
      // Kept beside the media dependencies and cleared with them by build().
      this.courier = dependencies.getCourier();
      return this;
    }

    /** The id of the video that the player plays. */
    @Override
    public Builder playerId(String playerId) {
      this.playerId = Preconditions.checkNotNull(playerId);
      return this;
    }

    /**
     * Every input without a default is required; a missing one fails here with
     * IllegalStateException. The per-player inputs are cleared, so the builder can make the next
     * player.
     */
    @Override
    public DaggerPlayerComponent build() {
      // Not checked: the play flags, playlist navigator, event subject, epeEventRelay and screen
      // features, which have defaults, and courier, which has a fallback.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(serviceSubcomponent, AppComponent2.class);
      Preconditions.checkBuilderRequirement(castSubcomponent, AppSessionComponent.class);
      Preconditions.checkBuilderRequirement(telemetrySubcomponent, SessionComponent.class);
      Preconditions.checkBuilderRequirement(mediaSubcomponent, app.di.factory.SessionComponent.class);
      Preconditions.checkBuilderRequirement(systemEventRelay, EventPublisher.class);
      Preconditions.checkBuilderRequirement(pictureInPictureSubject, BehaviorSubject.class);
      Preconditions.checkBuilderRequirement(playerInstanceHolder, RelayMediaSourceHolder.class);
      Preconditions.checkBuilderRequirement(progressRepository, InMemoryMediaProgressRepository.class);
      Preconditions.checkBuilderRequirement(mediaDependencies, MediaDependencies.class);
      Preconditions.checkBuilderRequirement(playerId, String.class);
      // The component reads the builder itself, so it must be made before the per-player fields
      // are cleared.
      DaggerPlayerComponent component = new DaggerPlayerComponent(this);
      // Clearing courier as well keeps an inline player's courier from reaching a screen player
      // built next from this builder.
      mediaDependencies = null;
      playerId = null;
      courier = null;
      return component;
    }
  }

  private DaggerPlayerComponent(Builder builder) {
    // Each component gets fresh module instances.
    initialize(new PlayerModule(), new ServicesModule(), builder);
  }

  /**
   * A provider is assigned above any line that reads it. DoubleCheck makes one instance per
   * component of each part of the player.
   */
  private void initialize(final PlayerModule playerModule, final ServicesModule servicesModule,
      final Builder builder) {
    // The per-player inputs are copied into locals because build() nulls them on the builder as
    // soon as this constructor returns, while the provider lambdas run later. Lambdas that read
    // the builder directly, such as those using mediaSubcomponent or systemEventRelay, see its
    // fields as they stand when first resolved.
    final MediaDependencies mediaDependencies = builder.mediaDependencies;
    final Application application = builder.activity.getApplication();
    // Chosen once per component: the builder's courier if dependencies() gave one, otherwise the
    // telemetry subcomponent's.
    final Courier courier = builder.courier != null ? builder.courier : builder.telemetrySubcomponent.courier();
    final String playerId = builder.playerId;
    this.mediaDependenciesProvider = () -> mediaDependencies;
    this.courierRepositoryProvider = DoubleCheck.provider(() -> builder.mediaSubcomponent.sessionParams());
    // Not memoized, so each get() asks the subcomponent again. Only the memoized player context
    // reads it, so it runs once per component.
    Provider<MediaPlayerContext> mediaPlayerContextProvider = () -> builder.mediaSubcomponent.clock();
    // Not memoized, but read only inside the memoized playback source, so the player factory is
    // fetched once per component.
    Provider<PlayerFactory> playerFactoryProvider = () -> builder.mediaSubcomponent.events();
    // Needs courierRepositoryProvider, assigned just above. The store factory's result is cast to
    // AttributesTracker.
    this.playerContextProvider = DoubleCheck.provider(() -> (AttributesTracker) ProvideStoreFactory.provideInner(
        playerModule, courier, mediaPlayerContextProvider.get(), ProvideClientFactory.provideInner(mediaDependencies),
        courierRepositoryProvider.get()));
    // Read only by the memoized playback source, so one callback is made per component.
    Provider<PlayerCallback> playerCallbackProvider = () -> ProvideSettingsFactory.provide(playerModule, courierRepositoryProvider.get());
    this.playbackSourceProvider = DoubleCheck.provider(() -> ProvidePresenterFactory.provide(playerModule,
        builder.castSubcomponent, playerFactoryProvider.get(), builder.progressRepository, playerCallbackProvider.get(),
        builder.serviceSubcomponent));
    // Made on first use. Resolving it also makes the player context if it does not exist yet, so
    // both share one instance.
    this.featuresProvider = DoubleCheck.provider(() -> {
      PlayerContext playerContext = playerContextProvider.get();
      // The one accessibility manager here serves the accessibility helper below.
      AccessibilityManager accessibilityManager = ProvideAccessibilityManagerFactory.provide(servicesModule, application);
      Set<PlayerComponent> features = new LinkedHashSet<>();
      // The player context goes in first, so it heads the set's iteration order.
      features.add(playerContext);
      features.add(ProvideRepositoryFactory.provide(servicesModule, builder.systemEventRelay));
      features.add(ProvideViewModelFactory.provide(servicesModule, builder.castSubcomponent, builder.epeEventRelay,
          builder.systemEventRelay, builder.playlistStateHolder));
      features.add(ProvideSessionFactory.provide(servicesModule));
      features.add(ProvideTrackerFactory.provide(servicesModule, ProvideCacheFactory.provide(mediaDependencies)));
      features.add(ProvideTimerFactory.provide(servicesModule, application));
      features.add(ProvideEventsFactory.provide(servicesModule,
          ProvideAccessibilityHelperFactory.provide(servicesModule, accessibilityManager)));
      features.add(ProvideConfigFactory.provide(servicesModule));
      features.add(ProvideBusFactory.provide(servicesModule));
      features.add(ProvideSubjectFactory.provide(servicesModule, playerContext, (MuteService) mediaDependencies.getPlayerRepository(),
          builder.pictureInPictureSubject));
      features.add(ProvideStateFactory.provide(servicesModule, playerContext));
      features.add(ProvideContextFactory.provide(servicesModule));
      features.add(ProvideStorageFactory.provide(servicesModule, builder.castSubcomponent));
      features.add(ProvideDispatcherFactory.provide(servicesModule));
      features.add(ProvideNavigatorFactory.provide(servicesModule));
      features.add(ProvideLoggerFactory.provide(servicesModule, builder.telemetrySubcomponent));
      features.add(ProvideHandlerFactory.provide(servicesModule, builder.eventSubject));
      features.add(ProvideStreamFactory.provide(servicesModule, ProvideAccessibilityPolicyFactory.provide(mediaDependencies),
          playerContext));
      features.add(ProvideApplicationFactory.provide(servicesModule, application));
      // Added last. Under the set's rules, a screen feature equal to one added above is not added
      // again.
      features.addAll(builder.screenFeatures);
      return features;
    });
    // The first get() builds, in argument order, the playback source, the player context and the
    // features before the view model. Builder values such as autoPlay and playWhenReadyEnabled are
    // read at that moment.
    this.playerViewModelProvider = DoubleCheck.provider(() -> ProvideMainPresenterFactory.provide(playerModule,
        builder.activity, playerId, builder.playWhenReadyEnabled, builder.autoPlay, playbackSourceProvider.get(),
        playerContextProvider.get(), featuresProvider.get(), builder.serviceSubcomponent, builder.castSubcomponent,
        builder.systemEventRelay, builder.playlistStateHolder, builder.playerInstanceHolder,
        builder.telemetrySubcomponent));
    // What the screen asks of the player: a video to load (the screen's first video is the
    // player's id, loaded when the view model is made), which the view model loads unless it is
    // the one it plays.
    this.playerControllerProvider = DoubleCheck.provider(() -> {
      // One relay per component, shared by every caller of playerController().
      MediaPlayerCommandRelay relay = new MediaPlayerCommandRelay();
      // Subscribed once, when the controller is first made. The view model is looked up per
      // command, so making the controller does not itself make the view model.
      relay.commands().subscribe(command -> {
        MediaPlayerCommand.Load load = (MediaPlayerCommand.Load) command;
        PlayerViewModel viewModel = (PlayerViewModel) playerViewModelProvider.get();
        // Example: with the player showing video "a", Load("a") is ignored and Load("b") loads b.
        // A null current id never equals the requested id, so in that case the video loads.
        if (!load.getVideoId().equals(viewModel.currentContentId())) {
          // Only the video id and play-when-ready come from the command. The other fields are
          // blank or empty, the location is immersive and the trigger is manual.
          viewModel.load(ContentRequest.INSTANCE.ContentInfo("", load.getVideoId(), "", Collections.emptyMap(),
              load.getPlayWhenReady(), PlayerLocation.IMMERSIVE.getLocation(), playback.PlaybackTrigger.MANUAL));
        }
      });
      return relay;
    });
  }

  /** The controller that the player's screen sends its commands to (the extended player's presenter). */
  public MediaPlayerCommandRelay playerController() {
    // Creates the relay and its subscription on the first call.
    return playerControllerProvider.get();
  }

  @Override
  public PlayerContext repository() {
    // Same instance as the first entry of the feature set.
    return playerContextProvider.get();
  }

  @Override
  public ComponentHost session() {
    // Same instance as viewModel(): the view model serves as the session.
    return playerViewModelProvider.get();
  }

  @Override
  public ComponentHost viewModel() {
    return playerViewModelProvider.get();
  }
}
