/*
 * Builds the object graph of one settings host screen from six inputs that its Builder requires,
 * then creates each piece lazily through providers. The constructor keeps three inputs as fields
 * and hands the other three to initialize, which wires the providers in dependency order; every
 * provider except the post-init action is wrapped in DoubleCheck. The three ScreenModule overrides
 * return the cycle facade, the post-init action and the event publisher. Asking for the facade
 * builds the chain from the page view through SettingsSubcomponentImpl, whose cycle reads the page
 * store, effect handler and event relay from this outer component.
 */
package app.di7;

import analytics.Analytics;
import app.analytics3.AppConfig;
import app.core.CoreComponent;
import app.di4.ActivityHelperModule;
import app.di4.ScreenModule;
import app.events4.EventPublisher;
import app.mvi.AndroidMviCycleFacade;
import app.mvi.EffectHandler;
import app.mvi.MviCycle;
import app.mvi.MviCycleLifecycleObserver;
import app.mvi.MviCycleOptions;
import app.mvi.MviIntent;
import app.mvi.PostInitAction;
import app.page.PageStore;
import app.resources.SettingsService;
import app.token.TokenRepository;
import com.evtetec.settings.SettingsHostActivity;
import courier.Courier;
import cu.ChildViewModelProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import helpers.StringHelper;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The settings host's component, one per SettingsHostActivity instance: the ScreenModule that the
 * activity binds (MviActivity.bindProvider). Its page scope (PageScope) holds the page store of
 * SettingsViewModule, the host's page view (SettingsHostView, which ErrorHandlerModule makes: the
 * PAGE dependencies of the page subcomponent that PageModule builds) and the child screens' effect handler of RelayModule; the
 * page subcomponent runs the MVI cycle of the two, started with RelayModule's initial intent and fed
 * with its back and up presses; BackStackModule's post-init action hands the courier to the back
 * stack monitor.
 */
public final class DaggerSettingsHostComponent extends ScreenModule {

  /**
   * Built from the courier; the page store reads it once, when the store is first made.
   */
  public Provider<Function2<String, Throwable, Unit>> exceptionHandlerProvider;

  /**
   * Shared by the page view and by the subcomponent's additional intents.
   */
  public Provider<Function2<String, Throwable, Unit>> viewErrorHandlerProvider;

  /**
   * Built on the activity's support fragment manager; effectHandlerProvider reads it.
   */
  public Provider<ChildViewModelProvider> childViewModelProviderProvider;

  public Provider<PageStore> pageStoreProvider;

  public Provider<EffectHandler> effectHandlerProvider;

  public Provider<EventPublisher> systemEventRelayProvider;

  /**
   * The page view, typed as CoreComponent because it is handed to the subcomponent builder as its
   * dependencies.
   */
  public Provider<CoreComponent> pageViewProvider;

  public Provider<SettingsSubcomponent> settingsSubcomponentProvider;

  public Provider<AndroidMviCycleFacade> mviCycleFacadeProvider;

  /**
   * Not wrapped in DoubleCheck, so each provideSecond call makes a new action runner and a new
   * back stack monitor.
   */
  public Provider<PostInitAction> postInitActionProvider;

  /**
   * Returns a new builder on every call; each build() on it makes an independent component.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Each field stays null until its setter runs, and build rejects any that is still null.
     */
    private SettingsHostActivity activity;

    private SettingsService settingsService;

    private TokenRepository tokenRepository;

    private Courier courier;

    private AppConfig breadCrumber;

    private Analytics backStackMonitor;

    public Builder activity(SettingsHostActivity activity) {
      // checkNotNull throws NullPointerException on a null argument, so no setter ever stores
      // null.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    public Builder settingsService(SettingsService settingsService) {
      this.settingsService = Preconditions.checkNotNull(settingsService);
      return this;
    }

    public Builder tokenRepository(TokenRepository tokenRepository) {
      this.tokenRepository = Preconditions.checkNotNull(tokenRepository);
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

    public Builder backStackMonitor(Analytics backStackMonitor) {
      this.backStackMonitor = Preconditions.checkNotNull(backStackMonitor);
      return this;
    }

    /**
     * Every input is required; a missing one fails here with IllegalStateException.
     */
    public DaggerSettingsHostComponent build() {
      Preconditions.checkBuilderRequirement(activity, SettingsHostActivity.class);
      Preconditions.checkBuilderRequirement(settingsService, SettingsService.class);
      Preconditions.checkBuilderRequirement(tokenRepository, TokenRepository.class);
      Preconditions.checkBuilderRequirement(courier, Courier.class);
      Preconditions.checkBuilderRequirement(breadCrumber, AppConfig.class);
      Preconditions.checkBuilderRequirement(backStackMonitor, Analytics.class);
      // The builder is only read inside the constructor, so reusing it later does not change this
      // component.
      return new DaggerSettingsHostComponent(this);
    }
  }

  /**
   * These three inputs are kept as fields because provider lambdas read them after construction;
   * the other three inputs are captured as effectively final parameters of initialize instead.
   */
  public final SettingsHostActivity activity;

  public final Courier courier;

  public final AppConfig breadCrumber;

  /**
   * Field initializers run before the constructor body, so every module already exists when
   * initialize is called.
   */
  public final RelayModule relayModule = new RelayModule();

  public final PageModule pageModule = new PageModule();

  public final SettingsViewModule settingsViewModule = new SettingsViewModule();

  public final BackStackModule backStackModule = new BackStackModule();

  public final ErrorHandlerModule errorHandlerModule = new ErrorHandlerModule();

  public final ActivityHelperModule activityHelperModule = new ActivityHelperModule();

  public DaggerSettingsHostComponent(Builder builder) {
    this.activity = builder.activity;
    this.courier = builder.courier;
    this.breadCrumber = builder.breadCrumber;
    initialize(builder.settingsService, builder.tokenRepository, builder.backStackMonitor);
  }

  /**
   * A provider must be assigned above any line that reads it. DoubleCheck makes the page scope's
   * one instance per component.
   */
  public final void initialize(final SettingsService settingsService,
      final TokenRepository tokenRepository, final Analytics backStackMonitor) {
    this.exceptionHandlerProvider = DoubleCheck.provider(
        () -> relayModule.createViewModelErrorHandler(courier));
    this.viewErrorHandlerProvider = DoubleCheck.provider(
        () -> relayModule.createViewErrorHandler(courier));
    this.childViewModelProviderProvider = DoubleCheck.provider(
        () -> settingsViewModule.provideChildViewModelProvider(activity.getSupportFragmentManager()));
    // The repository is passed as a lambda, so it is only built when the view model factory asks
    // for it, while the default view state is computed as soon as the store is first requested;
    // that request also creates the exception handler first.
    this.pageStoreProvider = DoubleCheck.provider(() -> settingsViewModule.provideSettingsViewModel(
        activity,
        () -> settingsViewModule.provideSettingsRepository(settingsService, tokenRepository),
        settingsViewModule::provideViewStateFactory,
        settingsViewModule.provideDefaultViewState(),
        settingsViewModule::provideSideEffectFactory,
        exceptionHandlerProvider.get(),
        breadCrumber));
    this.effectHandlerProvider = DoubleCheck.provider(
        () -> relayModule.createChildViewModel(activity, childViewModelProviderProvider.get()));
    // This one publisher is returned by provideThird and read by the subcomponent's back and swipe
    // intent sources, so events the activity posts on it reach the cycle.
    this.systemEventRelayProvider = DoubleCheck.provider(relayModule::createBreadcrumbs);
    // Combines the activity helper, the fragment manager, the saved-state registry and the view
    // error handler into the page view.
    this.pageViewProvider = DoubleCheck.provider(() -> errorHandlerModule.provideActivityHelper(
        activityHelperModule.provideActivityHelper(activity), activity.getSupportFragmentManager(),
        activity.getSavedStateRegistry(), viewErrorHandlerProvider.get()));
    // The builder is an inner class instance, so the subcomponent it builds reads this component's
    // providers.
    this.settingsSubcomponentProvider = DoubleCheck.provider(
        () -> pageModule.buildSettingsComponent(new SettingsSubcomponentBuilder(), pageViewProvider.get()));
    this.mviCycleFacadeProvider = DoubleCheck.provider(
        () -> pageModule.provideCycleFacade(settingsSubcomponentProvider.get()));
    // Collections.singleton gives an immutable one-element set holding the back stack monitor.
    this.postInitActionProvider = () -> relayModule.createActionRunner(Collections.singleton(
        backStackModule.provideBackStackMonitor(activity, backStackMonitor, courier)));
  }

  @Override
  public AndroidMviCycleFacade provideFirst() {
    // The first call builds the whole chain: subcomponent, page view and then, inside the cycle,
    // page store, effect handler and relay.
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

  public final class SettingsSubcomponentBuilder implements SettingsSubcomponent.Builder {
    private CoreComponent dependencies;

    @Override
    public SettingsSubcomponent.Builder dependencies(CoreComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public SettingsSubcomponent build() {
      Preconditions.checkBuilderRequirement(dependencies, CoreComponent.class);
      // Subcomponents built here share the outer component's single page store, effect handler and
      // relay, because their providers are the outer component's own.
      return new SettingsSubcomponentImpl(dependencies);
    }
  }

  /**
   * The cycle of the page view and the page store. Its intents: the initial one (once per store),
   * then the back and up presses that the activity posts on the system event relay.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final class SettingsSubcomponentImpl implements SettingsSubcomponent {
    public final Provider<AndroidMviCycleFacade> cycleFacadeProvider;

    public SettingsSubcomponentImpl(final CoreComponent view) {
      // The facade and everything built inside this lambda are made once per subcomponent, on the
      // first cycleFacade call.
      this.cycleFacadeProvider = DoubleCheck.provider(() -> {
        PageStore store = pageStoreProvider.get();
        MviCycle mviCycle = relayModule.createMviCycle(relayModule.asViewInterface(view), store,
            new MviCycleOptions(), effectHandlerProvider.get(), breadCrumber);
        Function0<Unit> dialogAction = relayModule.createDialogAction(
            activityHelperModule.provideDialogHelper(activity,
                activityHelperModule.provideActivityHelper(activity), new StringHelper(activity)),
            courier);
        Function1<Throwable, Unit> viewModelExceptionHandler =
            relayModule.createViewModelExceptionHandler(store, courier, dialogAction);
        Function1<Throwable, Unit> viewExceptionHandler =
            relayModule.createViewExceptionHandler(view, courier, dialogAction);
        EventPublisher relay = systemEventRelayProvider.get();
        // LinkedHashSet keeps insertion order, so the initial intents come first, then back
        // presses, then swipes.
        Set<Observable<MviIntent>> intentSources = new LinkedHashSet<>();
        intentSources.add(relayModule.createInitialIntents(activity, relayModule.initialEvent()));
        // The raw cast lets an observable whose declared element type differs from MviIntent enter
        // the set.
        intentSources.add((Observable) relayModule.mapBackPressEvents(relay));
        intentSources.add((Observable) relayModule.mapSwipeEvents(relay));
        // The additional intents are built from the ordered sources, the page view and the shared
        // view error handler.
        List<Observable<MviIntent>> additionalIntents = relayModule.createAdditionalIntents(
            intentSources, view, viewErrorHandlerProvider.get());
        MviCycleLifecycleObserver androidMviCycle = relayModule.createAndroidMviCycle(mviCycle,
            viewModelExceptionHandler, viewExceptionHandler, additionalIntents);
        // The runner joins the view, the store, the lifecycle observer and a new lifecycle event
        // relay, reporting through the courier.
        return relayModule.createMviRunner(view, store, androidMviCycle,
            relayModule.createLifecycleEventRelay(), courier);
      });
    }

    @Override
    public AndroidMviCycleFacade cycleFacade() {
      return cycleFacadeProvider.get();
    }
  }
}
