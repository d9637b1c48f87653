package aldera

import activityhelper.ActivityHelper
import app.di4.ActivityHelperModule
import app.di4.ScreenModule
import app.events4.EventPublisher
import app.graph.GraphModule
import app.mvi.AndroidMviCycleFacade
import app.mvi.MviCycle
import app.mvi.MviCycleLifecycleObserver
import app.mvi.MviCycleOptions
import app.mvi.MviIntent
import app.mvi.PostInitAction
import app.repository.DataSource2
import au.AndroidMviView
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import helpers.StringHelper
import io.reactivex.Observable
import obbera.ObbeRaViewModel
import platform.AlertHelper
import prism.PrismTypography
import theme.CompactTypography

/**
 * The home alert's component, one per AldeRaActivity instance, written in the style of Dagger's
 * generated code. It is the ScreenModule that the activity binds (MviActivity.bindProvider): the
 * MVI cycle of ObbeRaViewModel (AldeRaViewModelModule) and the alert's presenter (AldeRaStyleModule:
 * app.obbera.ObbeRaView drawn by AbcObbeRaStyleProvider over GraphModule's palette), started with
 * the alert type of the activity's extras and fed the permission results (AldeRaModule), from the
 * [AldeRaDependencies] and the alert status repository that the rest of the app hands to the builder.
 */
class DaggerAldeRaComponent private constructor(
    module: AldeRaModule,
    styleModule: AldeRaStyleModule,
    viewModelModule: AldeRaViewModelModule,
    activityHelperModule: ActivityHelperModule,
    graphModule: GraphModule,
    cycleOptions: MviCycleOptions,
    dependencies: AldeRaDependencies,
    aldeRaStatusRepository: DataSource2,
    activity: AldeRaActivity,
) : ScreenModule(), AldeRaComponent {

    private val courierProvider = Provider { dependencies.courier }

    private val viewErrorHandlerProvider: Provider<(String, Throwable) -> Unit> =
        DoubleCheck.provider(Provider { module.createViewErrorHandler(courierProvider.get()) })

    private val viewModelErrorHandlerProvider: Provider<(String, Throwable) -> Unit> =
        DoubleCheck.provider(Provider { module.createViewModelErrorHandler(courierProvider.get()) })

    private val viewModelProvider: Provider<ObbeRaViewModel> = DoubleCheck.provider(Provider {
        viewModelModule.provideViewModel(
            activity,
            { viewModelModule.provideAldeRaRepository(dependencies.obbeRaRepository, aldeRaStatusRepository) },
            { viewModelModule.provideReducer() },
            { viewModelModule.provideSideEffectFactory() },
            { module.createDefaultState() },
            dependencies.breadCrumber,
            viewModelErrorHandlerProvider.get(),
        )
    })

    private val activityHelperProvider: Provider<ActivityHelper> =
        DoubleCheck.provider(Provider { activityHelperModule.provideActivityHelper(activity) })

    private val androidViewProvider: Provider<AndroidMviView> = DoubleCheck.provider(Provider {
        val styleProvider = styleModule.provideStyleProvider(alertTypography(), graphModule.registry())
        module.createView(styleModule.providePresenter(AlertHelper(activity), styleProvider, viewErrorHandlerProvider.get()))
    })

    /** The same relay takes the activity's system events and feeds the permission results to the cycle. */
    private val systemEventRelayProvider: Provider<EventPublisher> = DoubleCheck.provider(Provider { module.createBreadcrumbs() })

    private val mviCycleProvider: Provider<MviCycle> = DoubleCheck.provider(Provider {
        module.createMviCycle(
            module.asViewInterface(androidViewProvider.get()),
            module.toMviViewModel(viewModelProvider.get()),
            cycleOptions,
            module.providesEffectsHandler(activityHelperProvider.get()),
            dependencies.breadCrumber,
        )
    })

    private val androidMviCycleProvider: Provider<MviCycleLifecycleObserver> = DoubleCheck.provider(Provider {
        val dialogAction = module.createDialogAction(
            activityHelperModule.provideDialogHelper(activity, activityHelperProvider.get(), StringHelper(activity)),
            courierProvider.get(),
        )
        val view = module.asViewInterface(androidViewProvider.get())
        // The alert loads with the type of the activity's extras as soon as the cycle connects.
        val alertType = module.createAlertType(module.readAlertType(activity.intent.extras ?: android.os.Bundle.EMPTY))
        @Suppress("UNCHECKED_CAST")
        val intentSources = setOf(
            module.createInitialIntents(activity, alertType),
            module.intentsFrom(systemEventRelayProvider.get()) as Observable<MviIntent>,
        )
        module.createAndroidMviCycle(
            mviCycleProvider.get(),
            module.createViewModelExceptionHandler(module.toMviViewModel(viewModelProvider.get()), courierProvider.get(), dialogAction),
            module.createViewExceptionHandler(view, courierProvider.get(), dialogAction),
            module.createAdditionalIntents(intentSources, view, viewErrorHandlerProvider.get()),
        )
    })

    private val mviCycleFacadeProvider: Provider<AndroidMviCycleFacade> = DoubleCheck.provider(Provider {
        module.createMviRunner(
            androidViewProvider.get(), viewModelProvider.get(), androidMviCycleProvider.get(),
            module.createLifecycleEventRelay(), courierProvider.get(),
        )
    })

    // The alert contributes no post-init action: the runner it gets does nothing.
    private val postInitActionProvider = Provider { module.createActionRunner(emptySet()) }

    override fun provideFirst(): AndroidMviCycleFacade = mviCycleFacadeProvider.get()

    override fun provideSecond(): PostInitAction = postInitActionProvider.get()

    override fun provideThird(): EventPublisher = systemEventRelayProvider.get()

    /** The alert card's texts: the compact window's title, header, body and primary styles. */
    private fun alertTypography(): PrismTypography = with(CompactTypography()) {
        PrismTypography(title = titleStyle, headline = headerStyle, body = textStyle, button = primaryStyle)
    }

    class Builder : AldeRaComponent.RadioBuilder {
        private var dependencies: AldeRaDependencies? = null
        private var aldeRaStatusRepository: DataSource2? = null
        private var activity: AldeRaActivity? = null

        override fun dependencies(dependencies: AldeRaDependencies): Builder = apply {
            this.dependencies = Preconditions.checkNotNull(dependencies)
        }

        fun aldeRaStatusRepository(aldeRaStatusRepository: DataSource2): Builder = apply {
            this.aldeRaStatusRepository = Preconditions.checkNotNull(aldeRaStatusRepository)
        }

        fun activity(activity: AldeRaActivity): Builder = apply {
            this.activity = Preconditions.checkNotNull(activity)
        }

        /** All three inputs are required; a missing one fails here with IllegalStateException. */
        override fun build(): DaggerAldeRaComponent {
            Preconditions.checkBuilderRequirement(dependencies, AldeRaDependencies::class.java)
            Preconditions.checkBuilderRequirement(aldeRaStatusRepository, DataSource2::class.java)
            Preconditions.checkBuilderRequirement(activity, AldeRaActivity::class.java)
            return DaggerAldeRaComponent(
                AldeRaModule(), AldeRaStyleModule(), AldeRaViewModelModule(), ActivityHelperModule(), GraphModule(),
                MviCycleOptions(), dependencies!!, aldeRaStatusRepository!!, activity!!,
            )
        }
    }

    companion object {
        /** Returns a new builder on every call; each build() on it makes an independent component. */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
