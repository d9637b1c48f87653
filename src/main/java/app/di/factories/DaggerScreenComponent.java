/*
 * Builder.build checks that both inputs are set, casts the scope to SettingsDependencies and
 * passes it to the constructor, which resolves the fragment and its activity before initialize
 * wires every provider. Each provider is a DoubleCheck around a lambda, so nothing is built until
 * one of the three accessors asks for it, and after that every caller shares one instance. Asking
 * provideFirst for the cycle facade pulls in, in order, the page view, the state machine, the
 * dialog action and the initial intents, with the interactor left until the first side effect.
 * provideThird hands out the breadcrumb publisher, and provideSecond builds a fresh empty action
 * runner on every call.
 */
package app.di.factories;

import app.config3.SettingsItemMapper;
import app.core.CoreComponent;
import app.di4.ActivityHelperModule;
import app.events4.EventPublisher;
import app.mvi.AndroidMviCycleFacade;
import app.mvi.EffectHandler;
import app.mvi.MviCycle;
import app.mvi.MviCycleLifecycleObserver;
import app.mvi.MviCycleOptions;
import app.mvi.MviIntent;
import app.mvi.PostInitAction;
import app.resources.SettingsFragment;
import app.scope.ScreenScope;
import app.settings2.SettingsPageFragmentViewState;
import app.settings2.SettingsPageView;
import app.settings2.SettingsStateMachine;
import app.settingsintent.SettingsIntent;
import binder.GroupItemAdapter;
import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import delegates.PinwheelDelegateAdapter;
import helpers.SnackBarHelper;
import helpers.StringHelper;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.SettingsDependencies;

/**
 * The component of one settings page (app.resources.SettingsFragment), made by
 * SettingsComponentFactory from its host (the fragment) and its scope (settings.SettingsDependencies):
 * the page store of SettingsViewModelModule (SettingsStateMachine over SettingsActor) and the page's
 * view (app.settings2.SettingsPageView), joined in an MVI cycle that SettingsModule starts with the
 * intent to load the fragment's page and whose side effects its SettingsInteractor carries out.
 */
public final class DaggerScreenComponent extends ScreenComponent {

  /**
   * The page id is taken from the host's arguments on first use and then kept, so a later change
   * to those arguments does not reach this component.
   */
  public Provider<String> pageIdProvider;

  /**
   * This handler and the view error handler below are built from the same courier but are separate
   * instances: one serves the state machine, the other the page view and its extra intents.
   */
  public Provider<Function2<String, Throwable, Unit>> exceptionHandlerProvider;

  public Provider<Function2<String, Throwable, Unit>> viewErrorHandlerProvider;

  public Provider<SettingsItemMapper> settingsItemMapperProvider;

  public Provider<SettingsStateMachine> settingsStateMachineProvider;

  public Provider<CoreComponent> pageViewProvider;

  public Provider<EventPublisher> systemEventRelayProvider;

  public Provider<EffectHandler> effectHandlerProvider;

  public Provider<AndroidMviCycleFacade> mviCycleFacadeProvider;

  public static ScreenComponent.ScreenBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements ScreenComponent.ScreenBuilder {
    private SettingsFragmentHost host;

    private ScreenScope screenScope;

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null host, so a null is rejected
     * at the setter and never reaches build.
     */
    @Override
    public ScreenComponent.ScreenBuilder setHost(SettingsFragmentHost host) {
      this.host = Preconditions.checkNotNull(host);
      return this;
    }

    @Override
    public ScreenComponent.ScreenBuilder setScope(ScreenScope screenScope) {
      this.screenScope = Preconditions.checkNotNull(screenScope);
      return this;
    }

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException.
     */
    @Override
    public ScreenComponent build() {
      Preconditions.checkBuilderRequirement(host, SettingsFragmentHost.class);
      Preconditions.checkBuilderRequirement(screenScope, ScreenScope.class);
      // The scope is cast, not checked, so a ScreenScope that is not a SettingsDependencies fails
      // here with ClassCastException.
      return new DaggerScreenComponent(host, (SettingsDependencies) screenScope);
    }
  }

  public final SettingsFragment fragment;

  public final AppCompatActivity activity;

  public final SettingsDependencies dependencies;

  public final SettingsModule settingsModule = new SettingsModule();

  public final SettingsAppModule settingsAppModule = new SettingsAppModule();

  public final SettingsViewModelModule settingsViewModelModule = new SettingsViewModelModule();

  public final ActivityHelperModule activityHelperModule = new ActivityHelperModule();

  public DaggerScreenComponent(SettingsFragmentHost host, SettingsDependencies dependencies) {
    this.fragment = host.getFragment();
    // requireActivity throws IllegalStateException when the fragment is not attached, and the cast
    // fails for any activity that is not an AppCompatActivity, so the component can only be built
    // while the fragment sits in such an activity.
    this.activity = (AppCompatActivity) fragment.requireActivity();
    this.dependencies = dependencies;
    initialize(host);
  }

  /**
   * A provider must be assigned above any line that reads it. The cycle's effect handler reaches
   * the interactor through its provider, so the interactor, which dispatches the intents of its side
   * effects to this page's cycle, is made after the cycle.
   */
  public final void initialize(final SettingsFragmentHost host) {
    this.pageIdProvider = DoubleCheck.provider(() -> settingsModule.getPageId(host.getArguments()));
    this.exceptionHandlerProvider = DoubleCheck.provider(
        () -> settingsModule.createViewModelErrorHandler(dependencies.getCourier()));
    this.viewErrorHandlerProvider = DoubleCheck.provider(
        () -> settingsModule.createViewErrorHandler(dependencies.getCourier()));
    // One mapper instance is shared by the state machine's result (through the lambda below) and
    // by the page view, so both render rows with the same registered adapters.
    this.settingsItemMapperProvider = DoubleCheck.provider(() -> {
      // The app's rows, then the configuration's own, and the divider (SettingsAppModule).
      PinwheelDelegateAdapter delegateAdapter = SessionFactory.provideSession(settingsAppModule, activity, dependencies);
      // The group adapter is registered after the session's adapters have been set up and before
      // the adapter is wrapped into the mapper.
      delegateAdapter.register(GroupItemAdapter.class, new GroupItemAdapter());
      return StoreFactory.provideStore(settingsAppModule, delegateAdapter);
    });
    // The result is passed as a lambda, so createSettingsResult, and with it the page id and the
    // mapper, are only resolved when the state machine calls that lambda, not when the state
    // machine is built.
    this.settingsStateMachineProvider = DoubleCheck.provider(() -> settingsViewModelModule.createSettingsViewModel(
        fragment,
        () -> settingsViewModelModule.createSettingsResult(
            dependencies.getSettingsService(),
            settingsItemMapperProvider.get(),
            dependencies.getAutoPlaySettings(),
            dependencies.getCastSettings(),
            dependencies.getComposeFeatures(),
            dependencies.getExpressiveComponentsFeatures(),
            dependencies.getDevelopmentFeatures(),
            dependencies.getAdsTestSettings(),
            dependencies.getDownloadSettings(),
            dependencies.getDebugEnvironmentSettings(),
            dependencies.getSearchIndexCache(),
            dependencies.getNotificationSettings(),
            dependencies.getOneIdRepository(),
            dependencies.getTokenRepository(),
            dependencies.getPreferenceStore(),
            dependencies.getSettingsConfiguration(),
            dependencies.getOneIdTestUrlSettings(),
            pageIdProvider.get(),
            dependencies.getCourier()),
        settingsViewModelModule::createDefaultResult,
        settingsModule.defaultViewState(),
        settingsViewModelModule::createSideEffectFactory,
        exceptionHandlerProvider.get(),
        dependencies.getBreadCrumber()));
    // Each page view gets its own new PublishSubject, and its errors reach the view error handler
    // tagged with the view's class name.
    this.pageViewProvider = DoubleCheck.provider(() -> new SettingsPageView(
        settingsItemMapperProvider.get(),
        PublishSubject.create(),
        fragment.getSavedStateRegistry(),
        throwable -> viewErrorHandlerProvider.get().invoke(SettingsPageView.class.getName(), throwable)));
    this.systemEventRelayProvider = DoubleCheck.provider(settingsModule::createBreadcrumbs);
    // Built only on the first side effect. It receives the facade through
    // mviCycleFacadeProvider.get(), which by then returns the instance already made, together with
    // SettingsIntent.Initialize::new as the factory for the intent it sends back.
    this.effectHandlerProvider = DoubleCheck.provider(() -> settingsModule.createSettingsInteractor(
        dependencies.getExternalWebViewNavigator(),
        mviCycleFacadeProvider.get(),
        SettingsIntent.Initialize::new,
        dependencies.getIdentityNavigator(),
        dependencies.getSoftwareLicenseNavigator(),
        dependencies.getDeepLinkFactory(),
        dependencies.getCourier(),
        dependencies.getShareHelper(),
        settingsModule.snackBarErrorCallback(activity, new SnackBarHelper())));
    // The view and the store are fetched first because the cycle, both exception handlers, the
    // extra intents and the runner all take those same two instances.
    this.mviCycleFacadeProvider = DoubleCheck.provider(() -> {
      CoreComponent view = pageViewProvider.get();
      SettingsStateMachine store = settingsStateMachineProvider.get();
      // The handler is a lambda rather than effectHandlerProvider.get(), because building the
      // interactor needs this facade. Calling it here would ask for the facade while it is still
      // being built.
      EffectHandler effectHandler = sideEffect -> effectHandlerProvider.get().handle(sideEffect);
      MviCycle mviCycle = settingsModule.createMviCycle(settingsModule.asViewInterface(view), store,
          new MviCycleOptions(), effectHandler, dependencies.getBreadCrumber());
      // One dialog action is shared by both exception handlers below, so an error in the store and
      // an error in the view open the same dialog.
      Function0<Unit> dialogAction = settingsModule.createDialogAction(
          activityHelperModule.provideDialogHelper(activity,
              activityHelperModule.provideActivityHelper(activity), new StringHelper(activity)),
          dependencies.getCourier());
      Function1<Throwable, Unit> viewModelExceptionHandler =
          settingsModule.createViewModelExceptionHandler(store, dependencies.getCourier(), dialogAction);
      Function1<Throwable, Unit> viewExceptionHandler =
          settingsModule.createViewExceptionHandler(view, dependencies.getCourier(), dialogAction);
      // The only extra intent source is a set with one member: the fragment's initial intents,
      // seeded with the intent that loads this page's id.
      List<Observable<MviIntent>> additionalIntents = settingsModule.createAdditionalIntents(
          Collections.singleton(settingsModule.createInitialIntents(fragment,
              settingsModule.loadPageIntent(pageIdProvider.get()))),
          view, viewErrorHandlerProvider.get());
      MviCycleLifecycleObserver androidMviCycle = settingsModule.createAndroidMviCycle(mviCycle,
          viewModelExceptionHandler, viewExceptionHandler, additionalIntents);
      // The runner ties together the view, the store, the lifecycle-bound cycle and a new
      // lifecycle event relay, and reports through the courier.
      return settingsModule.createMviRunner(view, store, androidMviCycle,
          settingsModule.createLifecycleEventRelay(), dependencies.getCourier());
    });
  }

  @Override
  public AndroidMviCycleFacade provideFirst() {
    // The memoized facade is returned, so every call yields the same cycle.
    return mviCycleFacadeProvider.get();
  }

  /** The page runs nothing after it starts. */
  @Override
  public PostInitAction provideSecond() {
    return settingsModule.createActionRunner(Collections.emptySet());
  }

  @Override
  public EventPublisher provideThird() {
    // Every call returns the same breadcrumb publisher.
    return systemEventRelayProvider.get();
  }
}
