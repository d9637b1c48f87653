/*
 * Provides bootstrap wiring: a default navigation function, the update manager factory, an ordered
 * chain of deep link handlers, onboarding-aware exit navigation, splash animation events and a
 * deep link resolver. The default navigation lambda and the companion's navigateToDefault share
 * one path, both ending in the activity navigator navigating to a new Default action.
 * provideDeeplinkNavigationFactory takes a DeepLinkUriFactory, the type provideDeepLinkFactory
 * returns.
 */
package bootstrap2

import helpers.StringHelper
import android.content.SharedPreferences
import app.bootstrap2.DeepLinkResolver
import app.bootstrap2.OnboardingNavigationProvider
import app.di.AppComponent
import app.di.AppComponent2
import app.di.SessionComponent
import navigation.NavigationAction
import handlers.FallbackDeepLinkHandler
import handlers.StringHelperDeepLinkHandler
import handlers.WebDeepLinkHandler
import deeplink.DeepLinkFactory
import navigation.BootstrapNavigationFactory
import bootstrapcore.BootstrapSplashAnimationEvents
import ke.DefaultSplashAnimationEvents
import km.DeepLinkHandler
import km.DeepLinkUriFactory
import app.bootstrap.DeeplinkNavigationFunctionFactory
import xm.AppUpdateManagerFactory
import xm.GoogleAppUpdateManagerFactory

@Suppress("unused")
class AppModule {
    /**
     * Provides the default navigation, which navigates to [NavigationAction.Default].
     */
    fun provideDefaultNavigation(activityNavigatorSubcomponent: AppComponent): () -> Unit {
        // Returns a lambda instead of navigating now; navigation happens only when the caller
        // invokes it, and each invocation navigates again.
        return {
            navigateToDefault(activityNavigatorSubcomponent)
        }
    }

    fun provideAppUpdateManagerFactory(): AppUpdateManagerFactory {
        return GoogleAppUpdateManagerFactory()
    }

    fun provideDeepLinkFactory(
        stringHelper: StringHelper,
        subcomponent: AppComponent2
    ): DeepLinkUriFactory {
        // The list keeps the order string-helper, web, fallback; the casts give the list the
        // element type DeepLinkHandler, and the web handler takes its API and endpoint
        // configuration from the web component.
        val handlers = listOf(
            StringHelperDeepLinkHandler(stringHelper) as DeepLinkHandler,
            WebDeepLinkHandler(
                subcomponent.webComponent.webDeepLinkApi,
                subcomponent.webComponent.deeplinkEndpointConfigurationRepository,
                stringHelper
            ) as DeepLinkHandler,
            FallbackDeepLinkHandler(stringHelper) as DeepLinkHandler
        )

        return DeepLinkUriFactory(handlers)
    }

    /**
     * Provides the bootstrap navigation function to be used for navigating the user on to the next screen.
     */
    fun provideBootstrapOnExitNavigationFactory(
        sharedPreferences: SharedPreferences,
        showOnboarding: Boolean,
        activityNavigatorSubcomponent: AppComponent
    ): BootstrapNavigationFactory {
        // Arguments go in the order preferences, navigator component, then the onboarding flag,
        // which differs from this method's parameter order.
        return OnboardingNavigationProvider(
            sharedPreferences,
            activityNavigatorSubcomponent,
            showOnboarding
        )
    }

    fun provideBootstrapSplashAnimationEvents(): BootstrapSplashAnimationEvents {
        return DefaultSplashAnimationEvents()
    }

    /**
     * Provides a resolver for deep links that are used to navigate into different areas of the app
     */
    fun provideDeeplinkNavigationFactory(
        telemetrySubcomponent: SessionComponent,
        deepLinkUriFactory: DeepLinkUriFactory,
        deepLinkFactory: DeepLinkFactory
    ): DeeplinkNavigationFunctionFactory {
        // The resolver gets the session component's response plus both deep link factories.
        return DeepLinkResolver(
            telemetrySubcomponent.response,
            deepLinkUriFactory,
            deepLinkFactory
        )
    }

    companion object {
        /**
         * Navigate to [NavigationAction.Default]
         */
        fun navigateToDefault(activityNavigatorSubcomponent: AppComponent) {
            // A new Default action is created for each navigation.
            activityNavigatorSubcomponent.activityNavigator.navigate(NavigationAction.Default())
        }
    }
}
