/*
 * Builds the onboarding screen's object graph through lazily evaluated providers. The builder
 * takes the activity and the dependencies holder, and the constructor only creates providers, so
 * nothing is instantiated until a provide method runs. provideFirst pulls the main chain: courier,
 * then error handlers, then the view model and view, the MVI cycle, the lifecycle-bound cycle and
 * finally the facade. provideSecond and provideThird give the post-init action and the event
 * publisher. The provider fields are the shared state that later providers read inside their
 * lambdas.
 */
package app.onboarding;

import activityhelper.ActivityHelper;
import app.di4.ScreenModule;
import app.events4.EventPublisher;
import app.mvi.AndroidMviCycleFacade;
import app.mvi.EffectHandler;
import app.mvi.MviCycle;
import app.mvi.MviCycleLifecycleObserver;
import app.mvi.MviCycleOptions;
import app.mvi.MviIntent;
import app.mvi.PostInitAction;
import app.onboarding.intent.OnboardingIntent;
import app.onboarding.view.OnboardingView;
import au.AndroidMviView;
import courier.Courier;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import helpers.StringHelper;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import uihelpers.DialogHelper;
import app.di4.ActivityHelperModule;

/**
 * The onboarding screen's component, one per OnboardingActivity instance. It is the ScreenModule
 * that the activity binds (MviActivity.bindProvider): the MVI cycle of OnboardingViewModel and
 * OnboardingView, built from OnboardingModule (an MviModule) and ActivityHelperModule, and from the
 * OnboardingDependencies that the rest of the app hands to the builder.
 */
public final class DaggerOnboardingComponent extends ScreenModule {

  /**
   * Not cached: each get() reads dependencies.getCourier(), which returns the holder's courier
   * val, so every consumer gets that same courier.
   */
  public Provider<Courier> courierProvider;

  public Provider<Function2<String, Throwable, Unit>> viewErrorHandlerProvider;

  public Provider<Function2<String, Throwable, Unit>> viewModelErrorHandlerProvider;

  public Provider<OnboardingViewModel> viewModelProvider;

  public Provider<ActivityHelper> activityHelperProvider;

  public Provider<OnboardingView> onboardingViewProvider;

  public Provider<AndroidMviView> androidViewProvider;

  public Provider<Function0<Unit>> dialogActionProvider;

  public Provider<MviCycle> mviCycleProvider;

  public Provider<MviCycleLifecycleObserver> androidMviCycleProvider;

  public Provider<AndroidMviCycleFacade> mviCycleFacadeProvider;

  public Provider<EventPublisher> systemEventRelayProvider;

  public Provider<PostInitAction> postInitActionProvider;

  /**
   * Returns a new builder on every call; each build() on it makes an independent component.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private OnboardingDependencies dependencies;

    private OnboardingActivity activity;

    public Builder dependencies(OnboardingDependencies dependencies) {
      // A null argument fails here with NullPointerException, before build() is reached.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder activity(OnboardingActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException.
     */
    public DaggerOnboardingComponent build() {
      Preconditions.checkBuilderRequirement(dependencies, OnboardingDependencies.class);
      Preconditions.checkBuilderRequirement(activity, OnboardingActivity.class);
      // Each build creates fresh modules and default cycle options; only the dependencies and the
      // activity come from outside.
      return new DaggerOnboardingComponent(new OnboardingModule(), new ActivityHelperModule(),
          new MviCycleOptions(), dependencies, activity);
    }
  }

  public DaggerOnboardingComponent(OnboardingModule module, ActivityHelperModule activityHelperModule,
      MviCycleOptions cycleOptions, OnboardingDependencies dependencies, OnboardingActivity activity) {
    // Only creates the providers; no module method runs until a provide method is called.
    initialize(module, activityHelperModule, cycleOptions, dependencies, activity);
  }

  /**
   * A provider must be assigned above any line that reads it. DoubleCheck makes one instance per
   * component of what the screen shares: the error handlers, the view model, the view and the cycle.
   */
  public final void initialize(final OnboardingModule module,
      final ActivityHelperModule activityHelperModule, final MviCycleOptions cycleOptions,
      final OnboardingDependencies dependencies, final OnboardingActivity activity) {
    this.courierProvider = dependencies::getCourier;
    this.viewErrorHandlerProvider = DoubleCheck.provider(
        () -> module.createViewErrorHandler(courierProvider.get()));
    this.viewModelErrorHandlerProvider = DoubleCheck.provider(
        () -> module.createViewModelErrorHandler(courierProvider.get()));
    // The view model gets the view-model error handler, not the view one; both wrap the same
    // courier but are separate cached instances.
    this.viewModelProvider = DoubleCheck.provider(() -> module.provideOnboardingViewModel(
        activity, dependencies, viewModelErrorHandlerProvider.get()));
    this.activityHelperProvider = DoubleCheck.provider(
        () -> activityHelperModule.provideActivityHelper(activity));
    this.onboardingViewProvider = DoubleCheck.provider(() -> module.provideOnboardingView(
        activity, viewErrorHandlerProvider.get(), activityHelperProvider.get()));
    this.androidViewProvider = DoubleCheck.provider(
        () -> module.createView(onboardingViewProvider.get()));
    // Not cached: each get() builds a new DialogHelper and StringHelper. It is read twice in the
    // lifecycle cycle's provider, so the view-model and view exception handlers each get their own
    // dialog action.
    this.dialogActionProvider = () -> {
      DialogHelper dialogHelper = activityHelperModule.provideDialogHelper(
          activity, activityHelperProvider.get(), new StringHelper(activity));
      return module.createDialogAction(dialogHelper, courierProvider.get());
    };
    this.mviCycleProvider = DoubleCheck.provider(() -> {
      // The effect handler is made inside the cached cycle provider, so exactly one is built,
      // together with the cycle.
      EffectHandler effectHandler = module.createSideEffectHandler(activity, activityHelperProvider.get());
      // asViewInterface and toMviViewModel wrap the cached view and view model, so the cycle, the
      // exception handlers and the facade all work on the same two instances.
      return module.createMviCycle(module.asViewInterface(androidViewProvider.get()),
          module.toMviViewModel(viewModelProvider.get()), cycleOptions, effectHandler,
          dependencies.getBreadCrumber());
    });
    // The flow starts (watching the sign-in) when the cycle first connects.
    this.androidMviCycleProvider = DoubleCheck.provider(() -> {
      Function1<Throwable, Unit> viewModelExceptionHandler = module.createViewModelExceptionHandler(
          module.toMviViewModel(viewModelProvider.get()), courierProvider.get(),
          dialogActionProvider.get());
      Function1<Throwable, Unit> viewExceptionHandler = module.createViewExceptionHandler(
          module.asViewInterface(androidViewProvider.get()), courierProvider.get(),
          dialogActionProvider.get());
      Observable<MviIntent> initialIntents =
          module.createInitialIntents(activity, OnboardingIntent.Start.INSTANCE);
      // The single initial stream is passed as a one-element set, together with the same view
      // instance and the view error handler.
      List<Observable<MviIntent>> additionalIntents = module.createAdditionalIntents(
          Collections.singleton(initialIntents), module.asViewInterface(androidViewProvider.get()),
          viewErrorHandlerProvider.get());
      return module.createAndroidMviCycle(mviCycleProvider.get(), viewModelExceptionHandler,
          viewExceptionHandler, additionalIntents);
    });
    // The first get() runs the whole chain, creating each cached piece once; the lifecycle event
    // relay is made here, and since the facade is cached, only once.
    this.mviCycleFacadeProvider = DoubleCheck.provider(() -> module.createMviRunner(
        androidViewProvider.get(), viewModelProvider.get(), androidMviCycleProvider.get(),
        module.createLifecycleEventRelay(), courierProvider.get()));
    // The module is bound now; the publisher is created on the first get() and then reused.
    this.systemEventRelayProvider = DoubleCheck.provider(module::createBreadcrumbs);
    // Onboarding contributes no post-init action: the runner it gets does nothing.
    this.postInitActionProvider = () -> module.createActionRunner(Collections.emptySet());
  }

  @Override
  public AndroidMviCycleFacade provideFirst() {
    return mviCycleFacadeProvider.get();
  }

  @Override
  public PostInitAction provideSecond() {
    // Not cached: each call builds a new runner over an empty set of actions.
    return postInitActionProvider.get();
  }

  @Override
  public EventPublisher provideThird() {
    return systemEventRelayProvider.get();
  }
}
