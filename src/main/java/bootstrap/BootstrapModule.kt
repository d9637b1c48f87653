/*
 * Wires the bootstrap screen's view model: factory methods create its processor, reducer and
 * side-effect factory, and provideBootstrapViewModel combines them through injected Providers. The
 * providers are read only inside the creator registered for BootstrapViewModel, and
 * ViewModelProvider scopes the result to the activity. Errors raised in the view model reach the
 * caller's two-argument exceptionHandler, tagged with the BootstrapViewModel class name.
 */
package bootstrap

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import viewmodelfactory.ViewModelFactoryBuilder
import courier.Courier
import io.reactivex.Completable
import javax.inject.Provider
import navigation.BootstrapNavigationFactory
import ageverification.AgeVerificationService
import app.bootstrap.BootstrapProcessor
import app.bootstrap.BootstrapSideEffectFactory
import app.bootstrap.BootstrapViewModel
import app.bootstrap.BootstrapViewState
import app.bootstrap.BootstrapViewStateReducer
import app.bootstrap.DeeplinkNavigationFunctionFactory
import app.analytics3.AppConfig
import versioncheck.ApplicationVersionCheckService

class BootstrapModule {

    /**
     * Passes its arguments to BootstrapProcessor in the constructor's own order, which differs
     * from this parameter list; bootSequence becomes the processor's Completable.
     */
    fun createBootSequence(
        bootstrapNavigationFactory: BootstrapNavigationFactory,
        courier: Courier,
        deeplinkNavigationFunctionFactory: DeeplinkNavigationFunctionFactory,
        ageVerificationService: AgeVerificationService,
        applicationVersionCheckService: ApplicationVersionCheckService,
        bootSequence: Completable,
        defaultNavigation: () -> Unit
    ): BootstrapProcessor {
        return BootstrapProcessor(
            ageVerificationService,
            applicationVersionCheckService,
            bootSequence,
            bootstrapNavigationFactory,
            deeplinkNavigationFunctionFactory,
            defaultNavigation,
            courier
        )
    }

    /**
     * Creates a new BootstrapSideEffectFactory on each call; the reducer itself comes from
     * createSplashAnimator.
     */
    fun createViewStateReducer(): BootstrapSideEffectFactory = BootstrapSideEffectFactory()

    fun provideBootstrapViewModel(
        activity: FragmentActivity,
        resultFactory: Provider<BootstrapProcessor>,
        viewStateFactory: Provider<BootstrapViewStateReducer>,
        sideEffectFactory: Provider<BootstrapSideEffectFactory>,
        defaultViewState: Provider<BootstrapViewState>,
        exceptionHandler: (String, Throwable) -> Unit,
        breadCrumber: AppConfig,
    ): BootstrapViewModel {
        val factory = ViewModelFactoryBuilder().register(BootstrapViewModel::class.java) {
            createBootstrapViewModelFactory(
                resultFactory,
                viewStateFactory,
                sideEffectFactory,
                defaultViewState,
                breadCrumber,
                exceptionHandler
            )
        }.build()
        // ViewModelProvider returns the BootstrapViewModel already held by this activity's store
        // if one exists. The factory is consulted, and the providers are read, only when no such
        // view model exists yet.
        return ViewModelProvider(activity, factory).get(BootstrapViewModel::class.java)
    }

    private fun createBootstrapViewModelFactory(
        bootstrapProcessorProvider: Provider<BootstrapProcessor>,
        reducerProvider: Provider<BootstrapViewStateReducer>,
        sideEffectFactoryProvider: Provider<BootstrapSideEffectFactory>,
        defaultViewStateProvider: Provider<BootstrapViewState>,
        breadCrumber: AppConfig,
        exceptionHandler: (String, Throwable) -> Unit
    ): BootstrapViewModel {
        // Each provider is read once here, when the view model is created.
        val bootstrapProcessor = bootstrapProcessorProvider.get()
        val reducer = reducerProvider.get()
        val sideEffectFactory = sideEffectFactoryProvider.get()
        val defaultViewState = defaultViewStateProvider.get()
        // Adapts the two-argument exceptionHandler to the one-argument handler that
        // BootstrapViewModel takes, with the tag added in logBootstrapError.
        val throwableHandler: (Throwable) -> Unit = { throwable -> logBootstrapError(exceptionHandler, throwable) }
        return BootstrapViewModel(
            bootstrapProcessor,
            reducer,
            sideEffectFactory,
            defaultViewState,
            throwableHandler,
            breadCrumber
        )
    }

    /**
     * Creates a new BootstrapViewStateReducer on each call.
     */
    fun createSplashAnimator(): BootstrapViewStateReducer = BootstrapViewStateReducer()

    companion object {
        private fun logBootstrapError(exceptionHandler: (String, Throwable) -> Unit, throwable: Throwable) {
            // Tags each error with the fully qualified BootstrapViewModel class name, taken from
            // Class.getName.
            exceptionHandler(BootstrapViewModel::class.java.name, throwable)
        }
    }
}
