/*
 * Builds the parts of the home store and obtains the HomeStore through a ViewModelProvider. The
 * intent handler, reducer, side-effect creator and initial state are fetched from Providers only
 * inside the registered factory, so they are built only when the activity has no stored HomeStore
 * yet. Store errors go to the given handler, tagged with HomeStore's class name.
 */
package app.di5

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.repository.DataSource2
import viewmodelfactory.ViewModelFactoryBuilder
import courier.Courier
import home2.HomeIntentHandler
import home2.HomeSideEffectCreator
import home2.HomeStateReducer
import home2.HomeStore
import home2.HomeViewState
import javax.inject.Provider
import pages.Pages.PageKey
import config.EventTracker
import app.analytics3.AppConfig

class HomeViewModelModule {

    fun createAlertStatusStore(
            configurationService: EventTracker,
            tabUpdateRepository: ItemsSource,
            aldeRaStatusRepository: DataSource2,
            courier: Courier,
            sharedPreferences: SharedPreferences): HomeIntentHandler {
        return HomeIntentHandler(
                configurationService = configurationService,
                tabUpdateRepository = tabUpdateRepository,
                aldeRaStatusRepository = aldeRaStatusRepository,
                courier = courier,
                sharedPreferences = sharedPreferences
        )
    }

    /**
     * Both this reducer and the creator in createTabState take a tab index, and each call returns
     * a fresh instance.
     */
    fun createSideEffectStore(builder: PageKey, tabIndex: Int): HomeStateReducer {
        return HomeStateReducer(
                builder,
                tabIndex
        )
    }

    fun createTabState(tabIndex: Int): HomeSideEffectCreator {
        return HomeSideEffectCreator(tabIndex)
    }

    fun provideHomeViewModel(activity: FragmentActivity,
                             resultFactory: Provider<HomeIntentHandler>,
                             viewStateFactory: Provider<HomeStateReducer>,
                             sideEffectFactory: Provider<HomeSideEffectCreator>,
                             defaultViewState: Provider<HomeViewState>,
                             exceptionHandler: (tag: String, throwable: Throwable) -> Unit,
                             breadCrumber: AppConfig): HomeStore {
        // The lambda runs only when the provider must create a HomeStore; if one already exists
        // for the activity it is reused and none of the Providers are queried.
        val factory = ViewModelFactoryBuilder().register(HomeStore::class.java) {
            createHomeViewModel(
                    resultFactory,
                    viewStateFactory,
                    sideEffectFactory,
                    defaultViewState,
                    breadCrumber,
                    exceptionHandler)
        }.build()
        // get is keyed by the class, so repeated calls for the same activity return the same
        // store.
        return ViewModelProvider(activity, factory).get(HomeStore::class.java)
    }

    companion object {
        private fun createHomeViewModel(
                resultFactory: Provider<HomeIntentHandler>,
                viewStateFactory: Provider<HomeStateReducer>,
                sideEffectFactory: Provider<HomeSideEffectCreator>,
                defaultViewState: Provider<HomeViewState>,
                breadCrumber: AppConfig,
                exceptionHandler: (tag: String, throwable: Throwable) -> Unit): HomeStore {
            // Each Provider.get is called once per store creation, so the store gets whatever
            // instances the providers hand out at that moment.
            return HomeStore(
                    resultFactory.get(),
                    viewStateFactory.get(),
                    sideEffectFactory.get(),
                    defaultViewState.get(),
                    { throwable: Throwable -> reportError(exceptionHandler, throwable) },
                    breadCrumber)
        }

        /**
         * The tag is always home2.HomeStore, the fully qualified name, whatever the throwable.
         */
        private fun reportError(exceptionHandler: (tag: String, throwable: Throwable) -> Unit, throwable: Throwable) {
            exceptionHandler(HomeStore::class.java.name, throwable)
        }
    }
}
