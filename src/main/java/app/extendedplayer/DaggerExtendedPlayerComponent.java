/*
 * Collects eleven required inputs in the Builder, checks them in build(), then stores the
 * auto-play settings and wires every other part as a lazy provider in initialize(), so nothing is
 * created until a getter asks for it. provideFirst() is the root: fetching the cycle facade pulls
 * the view, the view model and the Android cycle, which in turn pull the presenter, the player
 * component and the intent streams. DoubleCheck keeps a single instance of each shared part for
 * the life of the component. The system event relay, the picture-in-picture subject and the
 * playlist navigator are each made once here and shared between the player component, the
 * presenter and the intent streams.
 */
package app.extendedplayer;

import a1.ExtendedPlayerViewModel;
import activityhelper.ActivityHelper;
import app.analytics3.AppConfig;
import app.config3.AutoPlaySettings;
import app.di.AppComponent;
import app.di.AppSessionComponent;
import app.di.factory2.ContentViewSource;
import app.di.factory2.ExtendedPlayerIntents;
import app.di.factory2.ExtendedPlayerPresenterModule;
import app.di.factory2.ExtendedPlayerViewModelModule;
import app.di4.ActivityHelperModule;
import app.di4.ScreenModule;
import app.di.AppComponent2;
import app.epe.EpeEventRelay;
import app.events4.EventPublisher;
import app.events4.PictureInPictureModeChanged;
import app.extendedplayer.mvi.ExtendedPlayerIntent;
import app.feed.PrinoTiaRepository;
import app.inject.DaggerPlayerComponent;
import app.mediaplayer.MediaPlayerCommandRelay;
import app.mediaplayer.MediaPlayerEventRelay;
import app.mvi.AndroidMviCycleFacade;
import app.mvi.MviCycle;
import app.mvi.MviCycleLifecycleObserver;
import app.mvi.MviCycleOptions;
import app.mvi.MviIntent;
import app.mvi.PostInitAction;
import app.player.state.PlaylistNavigator;
import app.video.VideoEventRelay;
import au.AndroidMviView;
import brivetia.LayoutFetcher;
import com.evtetec.velmedex.extendedplayer.ExtendedPlayerActivity;
import courier.Courier;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import helpers.StringHelper;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import share.ShareApplicationData;
import share.ShareHelper;
import theme.CustomTheme;
import x0.PlayerResult;

/**
 * The extended player's component, one per ExtendedPlayerActivity instance: the ScreenModule that
 * the activity binds (MviActivity.bindProvider) and the ExtendedPlayerSubcomponent that its
 * presenter reads. It runs the MVI cycle of the extended player's view model (a1, kept by the
 * activity across configuration changes, made by ExtendedPlayerViewModelModule) and presenter
 * (ExtendedPlayerPresenterModule), built with
 * the intent streams of ExtendedPlayerIntents (an MviModule): the initial load of the video the
 * activity was started with (its launch extras, read by ContentViewSource), the new launch intents
 * and back presses the activity posts, picture-in-picture changes and the player's events. The
 * video's extended layout comes through the layout fetcher (app.layout.LayoutLoader), its
 * sections' feeds through the feed repository.
 */
public final class DaggerExtendedPlayerComponent extends ScreenModule implements ExtendedPlayerSubcomponent {

  /**
   * Reports errors of the view by name and throwable through the courier; the presenter's handler
   * and the additional intents both use this one instance.
   */
  public Provider<Function2<String, Throwable, Unit>> viewErrorHandlerProvider;

  /**
   * Handed to the view model when it is built, so view model errors go through the courier.
   */
  public Provider<Function2<String, Throwable, Unit>> viewModelErrorHandlerProvider;

  public Provider<ExtendedPlayerViewModel> viewModelProvider;

  public Provider<ActivityHelper> activityHelperProvider;

  /**
   * The screen's player graph, built from the builder passed in after the screen's own relay,
   * subject, playlist and video id are added to it.
   */
  public Provider<DaggerPlayerComponent> playerComponentProvider;

  public Provider<MediaPlayerCommandRelay> playerControllerProvider;

  /**
   * Replays the latest picture-in-picture change to each new subscriber, so the presenter and the
   * intent stream start from the current state.
   */
  public Provider<BehaviorSubject<PictureInPictureModeChanged>> pictureInPictureSubjectProvider;

  public Provider<AndroidMviView> androidViewProvider;

  public Provider<EventPublisher> systemEventRelayProvider;

  public Provider<MviCycle> mviCycleProvider;

  public Provider<MviCycleLifecycleObserver> androidMviCycleProvider;

  public Provider<AndroidMviCycleFacade> mviCycleFacadeProvider;

  public Provider<PostInitAction> postInitActionProvider;

  /**
   * Kept as a plain field rather than a provider, because it is given ready-made by the builder
   * and only returned, never built.
   */
  public final AutoPlaySettings autoPlaySettings;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with NullPointerException; calling a setter again replaces
   * the value set before.
   */
  public static final class Builder {
    private ExtendedPlayerActivity activity;

    private LayoutFetcher layoutFetcher;

    private PrinoTiaRepository feedRepository;

    private AppSessionComponent castSubcomponent;

    private AppComponent navigatorSubcomponent;

    private AutoPlaySettings autoPlaySettings;

    private CustomTheme customTheme;

    private Courier courier;

    private AppConfig breadCrumber;

    private AppComponent2 serviceSubcomponent;

    private DaggerPlayerComponent.Builder playerComponentBuilder;

    public Builder activity(ExtendedPlayerActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    public Builder layoutFetcher(LayoutFetcher layoutFetcher) {
      this.layoutFetcher = Preconditions.checkNotNull(layoutFetcher);
      return this;
    }

    public Builder feedRepository(PrinoTiaRepository feedRepository) {
      this.feedRepository = Preconditions.checkNotNull(feedRepository);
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

    public Builder autoPlaySettings(AutoPlaySettings autoPlaySettings) {
      this.autoPlaySettings = Preconditions.checkNotNull(autoPlaySettings);
      return this;
    }

    public Builder customTheme(CustomTheme customTheme) {
      this.customTheme = Preconditions.checkNotNull(customTheme);
      return this;
    }

    public Builder courier(Courier courier) {
      this.courier = Preconditions.checkNotNull(courier);
      return this;
    }

    public Builder breadCrumber(AppConfig breadCrumber) {
      this.breadCrumber = Preconditions.checkNotNull(breadCrumber);
      return this;
    }

    public Builder serviceSubcomponent(AppComponent2 serviceSubcomponent) {
      this.serviceSubcomponent = Preconditions.checkNotNull(serviceSubcomponent);
      return this;
    }

    /** The builder of the screen's player (with the app's parts set), to which the screen adds its own. */
    public Builder playerComponentBuilder(DaggerPlayerComponent.Builder playerComponentBuilder) {
      // The same builder object is later given the screen's relay, subject, playlist and player
      // id, so it should not be shared with another screen.
      this.playerComponentBuilder = Preconditions.checkNotNull(playerComponentBuilder);
      return this;
    }

    /**
     * Every input is required; a missing one fails here with IllegalStateException.
     */
    public DaggerExtendedPlayerComponent build() {
      // The checks run in this order, so the error names the first input that is missing.
      Preconditions.checkBuilderRequirement(activity, ExtendedPlayerActivity.class);
      Preconditions.checkBuilderRequirement(layoutFetcher, LayoutFetcher.class);
      Preconditions.checkBuilderRequirement(feedRepository, PrinoTiaRepository.class);
      Preconditions.checkBuilderRequirement(castSubcomponent, AppSessionComponent.class);
      Preconditions.checkBuilderRequirement(navigatorSubcomponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(autoPlaySettings, AutoPlaySettings.class);
      Preconditions.checkBuilderRequirement(customTheme, CustomTheme.class);
      Preconditions.checkBuilderRequirement(courier, Courier.class);
      Preconditions.checkBuilderRequirement(breadCrumber, AppConfig.class);
      Preconditions.checkBuilderRequirement(serviceSubcomponent, AppComponent2.class);
      Preconditions.checkBuilderRequirement(playerComponentBuilder, DaggerPlayerComponent.Builder.class);
      return new DaggerExtendedPlayerComponent(this);
    }
  }

  /**
   * A new set of modules is created for each component, so no module state is shared between two
   * screens.
   */
  public DaggerExtendedPlayerComponent(Builder builder) {
    this.autoPlaySettings = builder.autoPlaySettings;
    initialize(new ExtendedPlayerIntents(), new ExtendedPlayerPresenterModule(),
        new ActivityHelperModule(), builder);
  }

  /**
   * A provider must be assigned above any line that reads it. DoubleCheck makes one instance per
   * component of what the screen shares: the error handlers, the view model, the view and the cycle.
   */
  public final void initialize(final ExtendedPlayerIntents intents,
      final ExtendedPlayerPresenterModule presenterModule,
      final ActivityHelperModule activityHelperModule, final Builder builder) {
    // The launch values are read once here; a later launch intent reaches the screen as an intent,
    // not through these locals.
    final ExtendedPlayerActivity activity = builder.activity;
    final Courier courier = builder.courier;
    final ContentViewSource launch = new ContentViewSource(activity);
    final String videoId = launch.provideId();
    // getStringExtra returns null when the extra is absent, so playlistId can be null from here
    // on.
    final String playlistId = activity.getIntent().getStringExtra("ARGUMENT_PLAYLIST_ID");
    this.viewErrorHandlerProvider = DoubleCheck.provider(() -> intents.createViewErrorHandler(courier));
    this.viewModelErrorHandlerProvider = DoubleCheck.provider(
        () -> intents.createViewModelErrorHandler(courier));
    // The activity keeps its view model across configuration changes: the module's initializer runs
    // only when it has none yet, starting from the video of the launch extras.
    final ExtendedPlayerViewModelModule viewModelModule = new ExtendedPlayerViewModelModule();
    // The result factory is passed as a lambda and the view model error handler is read when this
    // provider first runs, not when it is assigned.
    this.viewModelProvider = DoubleCheck.provider(() -> viewModelModule.getExtendedPlayerViewModel(
        launch.provideViewModelStoreOwner(),
        () -> viewModelModule.provideResultFactory(builder.castSubcomponent, courier,
            new PlayerResult.ResultBuilder(builder.layoutFetcher, builder.feedRepository)),
        viewModelModule::provideViewStateFactory,
        viewModelModule.provideDefaultViewState(videoId, playlistId, launch.provideString(), true, null),
        viewModelModule::provideSideEffectFactory,
        viewModelErrorHandlerProvider.get(),
        builder.breadCrumber));
    this.activityHelperProvider = DoubleCheck.provider(
        () -> activityHelperModule.provideActivityHelper(activity));
    // One relay for the screen: the activity posts on it, and the PiP subject, the player
    // component and the intent streams all read from it.
    this.systemEventRelayProvider = DoubleCheck.provider(intents::createBreadcrumbs);
    // The activity posts its picture-in-picture changes on the system event relay; the subject
    // keeps the latest for the presenter and the intents.
    this.pictureInPictureSubjectProvider = DoubleCheck.provider(() -> {
      BehaviorSubject<PictureInPictureModeChanged> subject = BehaviorSubject.create();
      // The relay only emits events posted after subscription, so PiP changes posted before this
      // subject is first requested are not seen.
      systemEventRelayProvider.get().observe(PictureInPictureModeChanged.class).subscribe(subject);
      return subject;
    });
    // The screen's player: the video of the launch, on the playlist that the presenter fills with
    // the up-next videos; the presenter's commands go to its controller.
    final PlaylistNavigator playlistStateHolder = new PlaylistNavigator();
    // Its createScreen result is cast to DaggerPlayerComponent, so it must build that type or the
    // first get() throws ClassCastException.
    final app.inject.ScreenModule playerScreenModule = new app.inject.ScreenModule();
    this.playerComponentProvider = DoubleCheck.provider(() -> (DaggerPlayerComponent) playerScreenModule.createScreen(
        playerScreenModule.createDependencies(playerScreenModule.createFeatureContextBuilder(), true,
            builder.serviceSubcomponent),
        builder.playerComponentBuilder.systemEventRelay(systemEventRelayProvider.get())
            .pictureInPictureSubject(pictureInPictureSubjectProvider.get())
            .playlistStateHolder(playlistStateHolder).playerId(videoId)));
    // The presenter module receives this component as ExtendedPlayerSubcomponent and reaches the
    // controller through playerController(), which resolves here.
    this.playerControllerProvider = DoubleCheck.provider(() -> playerComponentProvider.get().playerController());
    // The error handler is looked up only when an error arrives; the same PlaylistNavigator given
    // to the player component lets the presenter's up-next list become the player's playlist.
    this.androidViewProvider = DoubleCheck.provider(() -> intents.createView(presenterModule.createPresenter(
        activityHelperProvider.get(), this, builder.customTheme, pictureInPictureSubjectProvider.get(),
        (name, throwable) -> viewErrorHandlerProvider.get().invoke(name, throwable), true,
        playlistStateHolder)));
    // Joins the view and the view model into the cycle and adds the share action, which opens the
    // share sheet through the activity helper and the courier.
    this.mviCycleProvider = DoubleCheck.provider(() -> intents.createMviCycle(
        intents.asViewInterface(androidViewProvider.get()), intents.toMviViewModel(viewModelProvider.get()),
        new MviCycleOptions(),
        intents.createShareAction(builder.navigatorSubcomponent,
            new ShareHelper(activityHelperProvider.get(), new ShareApplicationData(), courier),
            activityHelperProvider.get()),
        builder.breadCrumber));
    this.androidMviCycleProvider = DoubleCheck.provider(() -> {
      // One dialog action serves both exception handlers below, so errors from the view model and
      // from the view show the same dialog.
      Function0<Unit> dialogAction = intents.createDialogAction(activityHelperModule.provideDialogHelper(
          activity, activityHelperProvider.get(), new StringHelper(activity)), courier);
      Function1<Throwable, Unit> viewModelExceptionHandler = intents.createViewModelExceptionHandler(
          intents.toMviViewModel(viewModelProvider.get()), courier, dialogAction);
      Function1<Throwable, Unit> viewExceptionHandler = intents.createViewExceptionHandler(
          intents.asViewInterface(androidViewProvider.get()), courier, dialogAction);
      EventPublisher relay = systemEventRelayProvider.get();
      // A single instance feeds both the media event stream and the cast event stream, so both see
      // the same player events.
      MediaPlayerEventRelay mediaPlayerEventRelay = new MediaPlayerEventRelay();
      // A LinkedHashSet keeps the streams in the order they are added here.
      Set<Observable<MviIntent>> intentSources = new LinkedHashSet<>();
      // Both the InitialLoad built from the launch ids and the container extra and the Reconnect
      // intent are handed to the activity's intent source.
      intentSources.add(intents.createIntents(activity,
          intents.passInitialIntent(intents.createLoadAction(videoId, playlistId,
              activity.getIntent().getStringExtra("ARGUMENT_CONTAINER_ID"))),
          ExtendedPlayerIntent.Reconnect.INSTANCE));
      // Turns the new launch intents that the activity posts on the relay into intents.
      intentSources.add(cast(intents.intentStream(relay)));
      intentSources.add(cast(intents.backPressedActions(intents.backPressedStream(relay), courier)));
      intentSources.add(cast(intents.pictureInPictureStream(pictureInPictureSubjectProvider.get())));
      // Each stream below is widened from ExtendedPlayerIntent to MviIntent by cast().
      intentSources.add(cast(intents.epeEventStream(new EpeEventRelay())));
      intentSources.add(cast(intents.videoEventStream(new VideoEventRelay())));
      intentSources.add(cast(intents.mediaEventStream(mediaPlayerEventRelay)));
      intentSources.add(cast(intents.castEventStream(mediaPlayerEventRelay, builder.castSubcomponent)));
      // The view and its error handler are given the set of streams, and the list they produce is
      // what the Android cycle merges in.
      List<Observable<MviIntent>> additionalIntents = intents.createAdditionalIntents(intentSources,
          intents.asViewInterface(androidViewProvider.get()), viewErrorHandlerProvider.get());
      return intents.createAndroidMviCycle(mviCycleProvider.get(), viewModelExceptionHandler,
          viewExceptionHandler, additionalIntents);
    });
    // The activity drives the screen through this facade, which links the view, the view model and
    // the Android cycle to lifecycle events.
    this.mviCycleFacadeProvider = DoubleCheck.provider(() -> intents.createMviRunner(
        androidViewProvider.get(), viewModelProvider.get(), androidMviCycleProvider.get(),
        intents.createLifecycleEventRelay(), courier));
    // The extended player contributes no post-init action: the runner it gets does nothing.
    this.postInitActionProvider = () -> intents.createActionRunner(Collections.emptySet());
  }

  /**
   * The unchecked cast holds because an Observable only emits values, and every
   * ExtendedPlayerIntent is an MviIntent.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Observable<MviIntent> cast(Observable<? extends ExtendedPlayerIntent> intents) {
    return (Observable) intents;
  }

  @Override
  public MediaPlayerCommandRelay playerController() {
    return playerControllerProvider.get();
  }

  /**
   * Returns the instance given to the builder; the presenter reads the viewer's auto-play setting
   * from it.
   */
  @Override
  public AutoPlaySettings playerSettings() {
    return autoPlaySettings;
  }

  @Override
  public AndroidMviCycleFacade provideFirst() {
    return mviCycleFacadeProvider.get();
  }

  @Override
  public PostInitAction provideSecond() {
    return postInitActionProvider.get();
  }

  @Override
  public EventPublisher provideThird() {
    return systemEventRelayProvider.get();
  }
}
