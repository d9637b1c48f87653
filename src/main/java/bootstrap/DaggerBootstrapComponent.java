/*
 * Builds the splash screen's object graph as a chain of providers. The builder checks that all
 * four inputs were given and makes fresh modules. The constructor hands everything to initialize,
 * which assigns each provider in dependency order, mostly as lambdas or factories over providers
 * assigned above it. Apart from a few values read eagerly, nothing is built until a provide method
 * calls get. provideFirst pulls in the view, view model and MVI cycle through the facade.
 * provideSecond makes the post-init action, and provideThird returns the system event relay.
 */
package bootstrap;

import activityhelper.ActivityHelper;
import android.app.Activity;
import androidx.activity.ComponentActivity;
import app.analytics3.AppConfig;
import app.bootstrap.BootstrapProcessor;
import app.bootstrap.BootstrapSideEffectFactory;
import app.bootstrap.BootstrapViewModel;
import app.bootstrap.BootstrapViewState;
import app.bootstrap.BootstrapViewStateReducer;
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
import app.di4.ScreenModule;
import app.di4.SecondBinaryFunctionFactory;
import app.di4.SessionPresenterFactory;
import app.di4.SetBinderFactory;
import app.di4.TransformFactory;
import app.di4.TransformFunctionFactory;
import app.di4.ViewModelFactory;
import app.events4.EventPublisher;
import app.mvi.AndroidMviCycleFacade;
import app.mvi.EffectHandler;
import app.mvi.MviCycleOptions;
import app.mvi.MviIntent;
import app.mvi.PostInitAction;
import app.theme.ApplicationTheme;
import com.evtetec.bootstrap.activity.bootstrap.BootstrapActivity;
import courier.Courier;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import helpers.StringHelper;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import views.Sheet;

/**
 * The splash's component: the implementation of BootstrapComponent, one per BootstrapActivity
 * instance. It is the ScreenModule that the activity binds (MviActivity.bindProvider): the MVI cycle
 * of the bootstrap view model and the splash view, built from ActivityModule (an MviModule),
 * BootstrapModule, SplashViewModelFactory and ActivityHelperModule with the factories of app.di4,
 * and from the BootstrapDependencies that the rest of the app hands to BootSequenceBuilder.
 */
public final class DaggerBootstrapComponent extends ScreenModule implements BootstrapComponent {
  public final DaggerBootstrapComponent self = this;

  public Provider<BootstrapActivity> activityProvider;

  public Provider<String> deeplinkUriProvider;

  public Provider<Courier> courierProvider;

  /**
   * This is the dependencies' bread-crumber, held as an AppConfig. Both the view model and the MVI
   * cycle take it.
   */
  public Provider<AppConfig> breadCrumberProvider;

  /**
   * This is a raw type. It holds the error callback given to the splash view and to the additional
   * intents, and it is cast to a (String, Throwable) function where the view is built.
   */
  public Provider viewErrorHandlerProvider;

  /**
   * This is also raw, and it is cast to the same (String, Throwable) callback type when the view
   * model is built.
   */
  public Provider viewModelErrorHandlerProvider;

  public Provider<BootstrapProcessor> bootstrapProcessorProvider;

  public Provider<BootstrapViewStateReducer> viewStateReducerProvider;

  public Provider<BootstrapSideEffectFactory> sideEffectFactoryProvider;

  public Provider<BootstrapViewState> defaultViewStateProvider;

  /**
   * This provider is cached, so the store and the facade work with one view model.
   */
  public Provider<BootstrapViewModel> viewModelProvider;

  /**
   * This provider is cached, so the Android view built around it and the facade see the same
   * splash view.
   */
  public Provider<Sheet> splashViewProvider;

  public Provider androidViewProvider;

  public Provider mviViewProvider;

  public Provider mviStoreProvider;

  public Provider activityHelperProvider;

  public Provider<StringHelper> stringHelperProvider;

  public Provider dialogHelperProvider;

  public Provider dialogActionProvider;

  public Provider<EffectHandler> effectHandlerProvider;

  public Provider<MviCycleOptions> cycleOptionsProvider;

  public Provider mviCycleProvider;

  public Provider viewExceptionHandlerProvider;

  public Provider viewModelExceptionHandlerProvider;

  public Provider<Observable<MviIntent>> initialIntentsProvider;

  public Provider intentSourcesProvider;

  public Provider additionalIntentsProvider;

  public Provider androidMviCycleProvider;

  public Provider lifecycleEventRelayProvider;

  /**
   * This is the top of the graph, and the only provider that provideFirst reads.
   */
  public Provider<AndroidMviCycleFacade> mviCycleFacadeProvider;

  public Provider systemEventRelayProvider;

  public Provider<PostInitAction> postInitActionProvider;

  /**
   * Returns a new builder on every call; each build() on it makes an independent component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Besides the dependencies, the splash needs the activity it runs in, the app's theme and
   * whether the splash plays its animation (otherwise it shows the still splash image).
   */
  public static final class Builder implements BootstrapComponent.Builder {
    private BootstrapDependencies dependencies;

    private BootstrapActivity activity;

    private ApplicationTheme applicationTheme;

    /**
     * This is a boxed Boolean rather than a boolean, so an unset value stays null and build() can
     * detect it.
     */
    private Boolean animated;

    @Override
    public Builder dependencies(BootstrapDependencies dependencies) {
      // A null argument is refused at once with a NullPointerException, not later at build time.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder activity(BootstrapActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    public Builder applicationTheme(ApplicationTheme applicationTheme) {
      this.applicationTheme = Preconditions.checkNotNull(applicationTheme);
      return this;
    }

    public Builder animated(boolean animated) {
      // No null check is needed here. The primitive argument always boxes to a non-null Boolean,
      // which marks it as set.
      this.animated = animated;
      return this;
    }

    /**
     * Every input is required; a missing one fails here with IllegalStateException. Fresh modules
     * are made per component, so nothing is shared between two splash activities.
     */
    @Override
    public DaggerBootstrapComponent build() {
      // These checks only catch inputs that were never set, because the setters already refused
      // null arguments.
      Preconditions.checkBuilderRequirement(dependencies, BootstrapDependencies.class);
      Preconditions.checkBuilderRequirement(activity, BootstrapActivity.class);
      Preconditions.checkBuilderRequirement(applicationTheme, ApplicationTheme.class);
      Preconditions.checkBuilderRequirement(animated, Boolean.class);
      // The component is built from the collected values, and the builder itself is not kept by
      // it.
      return new DaggerBootstrapComponent(
          new ActivityModule(),
          new BootstrapModule(),
          new SplashViewModelFactory(),
          new ActivityHelperModule(),
          new MviCycleCustomizationModule(),
          dependencies,
          activity,
          applicationTheme,
          animated);
    }
  }

  public DaggerBootstrapComponent(ActivityModule activityModule, BootstrapModule bootstrapModule,
      SplashViewModelFactory splashViewModelFactory, ActivityHelperModule activityHelperModule,
      MviCycleCustomizationModule mviCycleCustomizationModule, BootstrapDependencies dependencies,
      BootstrapActivity activity, ApplicationTheme applicationTheme, boolean animated) {
    // This only wires providers. The bread-crumber and the cycle customization are fetched eagerly
    // here; everything else is made when a provider's get runs.
    initialize(activityModule, bootstrapModule, splashViewModelFactory, activityHelperModule,
        mviCycleCustomizationModule, dependencies, activity, applicationTheme, animated);
  }

  /**
   * Assignment order is a rule here: each factory keeps the providers as they are when its
   * create() runs, so a provider must be assigned above any line that passes it on. DoubleCheck
   * makes one instance per component of what the screen shares: the courier, the error handlers,
   * the view model, the view and the cycle.
   */
  public final void initialize(final ActivityModule activityModule,
      final BootstrapModule bootstrapModule, final SplashViewModelFactory splashViewModelFactory,
      final ActivityHelperModule activityHelperModule,
      final MviCycleCustomizationModule mviCycleCustomizationModule,
      final BootstrapDependencies dependencies, final BootstrapActivity activity,
      final ApplicationTheme applicationTheme, final boolean animated) {
    // The activity already exists, so its provider just returns that same instance.
    this.activityProvider = InstanceFactory.create(activity);
    // Null when the splash was launched without a deep link.
    this.deeplinkUriProvider = () -> activityModule.getDeeplinkUri(activityProvider.get());
    // The courier is wrapped once and cached. The error handlers, boot sequence, dialog action,
    // exception handlers and facade all share this one courier.
    this.courierProvider = DoubleCheck.provider(
        () -> activityModule.wrapCourier(dependencies.getCourier()));
    // This value is taken from the dependencies right away, not when it is first asked for.
    this.breadCrumberProvider = InstanceFactory.create(dependencies.getBreadCrumber());
    // Both error handlers are built from the activity module and the shared courier, and
    // DoubleCheck keeps one of each.
    this.viewErrorHandlerProvider = DoubleCheck.provider(
        BinaryFunctionFactory.create(activityModule, courierProvider));
    this.viewModelErrorHandlerProvider = DoubleCheck.provider(
        SecondBinaryFunctionFactory.create(activityModule, courierProvider));
    // This provider is not cached, so each get makes a new boot sequence. The view model is given
    // the provider itself, not an instance.
    this.bootstrapProcessorProvider = () -> bootstrapModule.createBootSequence(
        dependencies.getBootstrapNavigationFactory(),
        courierProvider.get(),
        dependencies.getDeeplinkNavigationFunctionFactory(),
        dependencies.getAgeVerificationService(),
        dependencies.getApplicationVersionCheckService(),
        dependencies.getPopulateProgressInMemoryCache(),
        dependencies.getDefaultNavigation());
    // These are method references, so each get calls the module method again, and neither result
    // is shared.
    this.viewStateReducerProvider = bootstrapModule::createSplashAnimator;
    this.sideEffectFactoryProvider = bootstrapModule::createViewStateReducer;
    // The default state depends on the deep link, which is read from the activity again on each
    // get.
    this.defaultViewStateProvider = () -> activityModule.createSplashState(deeplinkUriProvider.get());
    // The error handler is cast from its raw provider to the callback type that
    // provideBootstrapViewModel takes. The processor, reducer, side-effect factory and default
    // state are passed as providers, not values.
    this.viewModelProvider = DoubleCheck.provider(() -> bootstrapModule.provideBootstrapViewModel(
        activityProvider.get(),
        bootstrapProcessorProvider,
        viewStateReducerProvider,
        sideEffectFactoryProvider,
        defaultViewStateProvider,
        (Function2<String, Throwable, Unit>) viewModelErrorHandlerProvider.get(),
        breadCrumberProvider.get()));
    // This is cached per component. It gets the same cached view error handler that the additional
    // intents use.
    this.splashViewProvider = DoubleCheck.provider(() -> splashViewModelFactory.createSplashState(
        dependencies.getBootstrapSplashAnimationEvents(),
        applicationTheme,
        animated,
        (Function2<String, Throwable, Unit>) viewErrorHandlerProvider.get()));
    // This is cached, so mviViewProvider and the facade both build on this one Android view.
    this.androidViewProvider = DoubleCheck.provider(
        RouterFactory.create(activityModule, splashViewProvider));
    this.mviViewProvider = ListenerFactory.create(activityModule, androidViewProvider);
    // The raw cast only re-types the provider for the factory; the view model it returns is still
    // the cached one.
    this.mviStoreProvider = PresenterFactory.create(activityModule, (Provider) viewModelProvider);
    // Generics are erased at runtime, so the double cast just re-types the same activity provider.
    // The helper it builds is cached per component.
    this.activityHelperProvider = DoubleCheck.provider(ActivityComponentFactory.create(
        activityHelperModule, (Provider<ComponentActivity>) (Provider) activityProvider));
    // Each get makes a new StringHelper over the activity.
    this.stringHelperProvider = () -> new StringHelper(activityProvider.get());
    this.dialogHelperProvider = ActivityPresenterFactory.create(activityHelperModule,
        (Provider<Activity>) (Provider) activityProvider, activityHelperProvider,
        stringHelperProvider);
    this.dialogActionProvider = CallbackFactory.create(activityModule, dialogHelperProvider,
        courierProvider);
    // This is not cached. Each get builds a handler from the activity and the cached activity
    // helper.
    this.effectHandlerProvider = () -> activityModule.createSideEffectHandler(
        activityProvider.get(), (ActivityHelper) activityHelperProvider.get());
    // The cycle customization is read from its module once, here, during initialize.
    this.cycleOptionsProvider = InstanceFactory.create(
        mviCycleCustomizationModule.getMviCycleCustomization());
    // The MVI cycle joins the view, store, options, effect handler and bread-crumber. It is
    // cached, so the Android cycle below wraps this same instance.
    this.mviCycleProvider = DoubleCheck.provider(ViewModelFactory.create(activityModule,
        mviViewProvider, mviStoreProvider, cycleOptionsProvider, effectHandlerProvider,
        breadCrumberProvider));
    // The view and view-model exception handlers both go through the shared courier and the same
    // dialog action.
    this.viewExceptionHandlerProvider = TransformFunctionFactory.create(activityModule,
        mviViewProvider, courierProvider, dialogActionProvider);
    this.viewModelExceptionHandlerProvider = TransformFactory.create(activityModule,
        mviStoreProvider, courierProvider, dialogActionProvider);
    // The launch intent: the navigation strategy that the deep link (or its absence) gives.
    this.initialIntentsProvider = () -> activityModule.createInitialIntents(
        activityProvider.get(), activityModule.createDeeplinkTarget(deeplinkUriProvider.get()));
    // This is a set built from one single-element provider and no collection providers, so it
    // holds only the launch intents.
    this.intentSourcesProvider = SetFactory.<Observable<MviIntent>>builder(1, 0)
        .addProvider(initialIntentsProvider)
        .build();
    // The additional intents combine that set with the view and the cached view error handler.
    this.additionalIntentsProvider = ListFactory.create(activityModule, intentSourcesProvider,
        mviViewProvider, viewErrorHandlerProvider);
    // The view-model handler goes before the view handler, as createAndroidMviCycle takes them.
    this.androidMviCycleProvider = DoubleCheck.provider(RequestHandlerFactory.create(
        activityModule, mviCycleProvider, viewModelExceptionHandlerProvider,
        viewExceptionHandlerProvider, additionalIntentsProvider));
    // This is cached, and the facade receives it.
    this.lifecycleEventRelayProvider = DoubleCheck.provider(HandlerFactory.create(activityModule));
    // Getting the facade first builds, on first use, the cached view, view model, Android cycle,
    // lifecycle relay and courier it depends on.
    this.mviCycleFacadeProvider = DoubleCheck.provider(SessionPresenterFactory.create(
        activityModule, androidViewProvider, (Provider) viewModelProvider,
        androidMviCycleProvider, lifecycleEventRelayProvider, courierProvider));
    // This is cached, so every provideThird call returns the same relay.
    this.systemEventRelayProvider = DoubleCheck.provider(ConfigFactory.create(activityModule));
    // The splash contributes no post-init action: the runner it gets does nothing.
    this.postInitActionProvider = () -> SetBinderFactory.provideSetBinder(activityModule,
        SetFactory.<PostInitAction>empty().get());
  }

  @Override
  public AndroidMviCycleFacade provideFirst() {
    // Repeated calls return the same facade, because its provider is cached.
    return mviCycleFacadeProvider.get();
  }

  @Override
  public PostInitAction provideSecond() {
    // This is not cached: each call builds a new action over the empty set.
    return postInitActionProvider.get();
  }

  @Override
  public EventPublisher provideThird() {
    // The raw provider's result is cast to EventPublisher, and the same cached relay comes back on
    // every call.
    return (EventPublisher) systemEventRelayProvider.get();
  }
}
