/*
 * Builds the screen's view model from an action processor, a reducer, a side-effect factory and a
 * default view state. Each of these comes through a Provider, so it is created only when a view
 * model is. provideViewModel registers a factory with ViewModelFactoryBuilder and asks an
 * activity-scoped ViewModelProvider for the instance. createViewModel assembles the view model and
 * routes its errors to the exception handler, tagged with the view model's class name.
 */
package aldera

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import obbera.ObbeRaActionProcessor
import obbera.ObbeRaReducer
import obbera.ObbeRaSideEffectFactory
import obbera.ObbeRaViewModel
import obbera.ObbeRaViewState
import viewmodelfactory.ViewModelFactoryBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import app.repository.DataSource2
import app.analytics3.AppConfig
import app.alerts.ObbeRaRepository

@Module
class AldeRaViewModelModule {

    /**
     * Despite its name, this supplies the action processor, combining ObbeRaRepository with the
     * DataSource2 status source.
     */
    @Provides
    fun provideAldeRaRepository(
        obbeRaRepository: ObbeRaRepository,
        aldeRaStatusRepository: DataSource2
    ): ObbeRaActionProcessor =
        ObbeRaActionProcessor(
            obbeRaRepository,
            aldeRaStatusRepository
        )

    /**
     * Unscoped, so each Provider.get() call yields a new factory.
     */
    @Provides
    fun provideSideEffectFactory(): ObbeRaSideEffectFactory {
        return ObbeRaSideEffectFactory()
    }

    /**
     * ViewModelProvider is scoped to the activity, so an existing ObbeRaViewModel is reused
     * there. The factory lambda, and the Provider lookups inside it, run only when none exists
     * yet.
     */
    @Provides
    fun provideViewModel(
        activity: FragmentActivity,
        resultFactory: Provider<ObbeRaActionProcessor>,
        viewStateFactory: Provider<ObbeRaReducer>,
        sideEffectFactory: Provider<ObbeRaSideEffectFactory>,
        defaultViewState: Provider<ObbeRaViewState>,
        breadCrumber: AppConfig,
        exceptionHandler: (tag: String, exception: Throwable) -> Unit
    ): ObbeRaViewModel =
        ViewModelFactoryBuilder()
            .add(ObbeRaViewModel::class.java) {
                this.createViewModel(
                    resultFactory,
                    viewStateFactory,
                    sideEffectFactory,
                    defaultViewState,
                    breadCrumber,
                    exceptionHandler
                )
            }
            .build()
            .let { factory ->
                ViewModelProvider(activity, factory)
                    .get(ObbeRaViewModel::class.java)
            }

    /**
     * Also unscoped; it is reached only through the Provider called inside createViewModel.
     */
    @Provides
    fun provideReducer(): ObbeRaReducer {
        return ObbeRaReducer()
    }

    private fun createViewModel(
        resultFactory: Provider<ObbeRaActionProcessor>,
        viewStateFactory: Provider<ObbeRaReducer>,
        sideEffectFactory: Provider<ObbeRaSideEffectFactory>,
        defaultViewState: Provider<ObbeRaViewState>,
        breadCrumber: AppConfig,
        exceptionHandler: (tag: String, exception: Throwable) -> Unit
    ): ObbeRaViewModel {

        // The provide methods here carry no scope annotation, so each get() builds a new instance
        // for this view model.
        val actionProcessor = resultFactory.get()
        val reducer = viewStateFactory.get()
        val sideEffectProcessor = sideEffectFactory.get()
        val initialViewState = defaultViewState.get()
        return ObbeRaViewModel(
            actionProcessor,
            reducer,
            sideEffectProcessor,
            initialViewState,
            breadCrumber
        ) { e ->
            reportError(
                exceptionHandler,
                e
            )
        }
    }

    /**
     * Tags with the full class name of ObbeRaViewModel, which differs from the presenter's tag in
     * AldeRaStyleModule.
     */
    private fun reportError(exceptionHandler: (tag: String, exception: Throwable) -> Unit, e: Throwable) {
        val name = ObbeRaViewModel::class.java.name
        exceptionHandler.invoke(name, e)
    }
}
