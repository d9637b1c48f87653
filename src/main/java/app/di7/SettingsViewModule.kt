/*
 * Provides the settings page's MVI pieces: a page-scoped PageStore taken from an androidx
 * ViewModelProvider on the host activity, the collaborators and empty starting state it is built
 * from, and a page-scoped ChildViewModelProvider. The collaborators arrive as Providers, so they
 * are created only when a new PageStore is constructed.
 */
package app.di7

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.page.PageActionProcessor
import app.page.PageReducer
import app.page.PageSideEffectFactory
import app.page.PageStore
import app.page.PageViewState
import app.resources.SettingsFragment
import app.resources.SettingsService
import com.evtetec.settings.SettingsHostActivity
import cu.ChildViewModelProvider
import viewmodelfactory.ViewModelFactoryBuilder
import dagger.Provides
import app.token.TokenRepository
import javax.inject.Named
import javax.inject.Provider
import app.navigation.BackStack
import app.analytics3.BreadCrumber

class SettingsViewModule {
    @Provides
    @PageScope
    fun provideChildViewModelProvider(fragmentManager: FragmentManager): ChildViewModelProvider {
        // Only fragments that are SettingsFragment instances pass the filter; the lambda ignores
        // its second argument.
        return ChildViewModelProvider(
            fragmentManager
        ) { f, _ ->
            f is SettingsFragment
        }
    }

    @Provides
    @PageScope
    fun provideSettingsViewModel(
        activity: SettingsHostActivity,
        resultFactory: Provider<PageActionProcessor>,
        viewStateFactory: Provider<PageReducer>,
        defaultViewState: PageViewState,
        sideEffectFactory: Provider<PageSideEffectFactory>,
        @Named(EXCEPTION_HANDLER) exceptionHandler: (String, Throwable) -> Unit,
        breadCrumber: BreadCrumber,
    ): PageStore {
        // ViewModelProvider calls this factory only when the activity's ViewModelStore has no
        // PageStore yet. Otherwise it returns the existing store with its state, and the
        // Provider.get() calls below never run.
        val viewModelProvider = ViewModelFactoryBuilder().addInitializer(PageStore::class.java) {
            // Errors from the store reach the named handler tagged with PageStore's class name.
            PageStore(
                resultFactory.get(),
                viewStateFactory.get(),
                defaultViewState,
                sideEffectFactory.get(),
                exceptionHandler = { throwable ->
                    exceptionHandler(PageStore::class.java.name, throwable)
                },
                breadCrumber
            )
        }.build()
        return ViewModelProvider(
            activity,
            viewModelProvider
        )[PageStore::class.java]
    }

    @Provides
    fun provideSettingsRepository(
        settingsService: SettingsService,
        tokenRepository: TokenRepository
    ): PageActionProcessor {
        return PageActionProcessor(settingsService, tokenRepository)
    }

    @Provides
    fun provideViewStateFactory(): PageReducer {
        return PageReducer()
    }

    @Provides
    fun provideSideEffectFactory(): PageSideEffectFactory {
        return PageSideEffectFactory()
    }

    @Provides
    fun provideDefaultViewState(): PageViewState {
        // The initial state starts with an empty back stack.
        return PageViewState(
            BackStack(
                listOf()
            )
        )
    }

}
