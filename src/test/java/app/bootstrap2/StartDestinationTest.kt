/*
 * Builds a real activity component from the application's Dagger graph around a Robolectric
 * activity. It then asks AppModule for the splash's exit-navigation factory, backed by a private
 * preferences file, runs the navigation function that factory emits and reads which activity was
 * started. The two tests differ only in the onboarding flag written to that file, so the
 * destination follows from that flag alone.
 */
package app.bootstrap2

import android.app.Activity
import android.content.Context
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.ApplicationConfigurationDependencies
import app.di.DaggerAppComponent
import app.di.ServiceSubcomponent
import bootstrap2.AppModule
import com.evtetec.velmedex.VelmeDexApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Where the splash goes once it is done, as the application asks AppModule: onboarding until it was finished, then home. */
@RunWith(RobolectricTestRunner::class)
class StartDestinationTest {

    /**
     * Robolectric resets the application and its shared preferences between tests, so each test
     * starts as a fresh install with no onboarding flag.
     */
    private val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()
    private val preferences = activity.getSharedPreferences("start", Context.MODE_PRIVATE)

    /**
     * Runs the exit path synchronously. create() gives a Single of a navigation function,
     * blockingGet() waits for it, and invoke() starts the activity. The shadow then returns the
     * started component's class name, or null if nothing was started.
     */
    private fun destination(): String? {
        val activityComponent = ActivityComponentFactory().createActivityComponent(
            DaggerAppComponent.builder(), activity, app.serviceSubcomponent as ServiceSubcomponent,
            ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
            ActivityItemsProvider { emptyList<Any>() },
        )
        AppModule().provideBootstrapOnExitNavigationFactory(preferences, true, activityComponent).create().blockingGet().invoke()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun aFreshInstallGoesToOnboarding() {
        assertEquals("app.onboarding.OnboardingActivity", destination())
    }

    @Test
    fun onceOnboardingIsFinishedTheSplashGoesHome() {
        // The key must match the preference name the factory reads. commit() writes synchronously,
        // so the flag is already stored when destination() runs.
        preferences.edit().putBoolean(
            "com.evtetec.velmedex.bootstrap.AbcBootstrapOnExitNavigationFunctionFactory.onboardingInterestsSelectionComplete", true,
        ).commit()
        assertEquals("com.evtetec.activity.home.HomeActivity", destination())
    }
}
