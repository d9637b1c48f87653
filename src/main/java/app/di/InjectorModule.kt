package app.di

import app.di4.ScreenModule
import app.onboarding.OnboardingActivity
import com.evtetec.activity.home.HomeActivity
import com.evtetec.bootstrap.activity.bootstrap.BootstrapActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

/**
 * The activity side of the root graph (ApplicationInjector). It gathers the AndroidInjector.Factory
 * of each activity the app starts, keyed by the activity's class, into the DispatchingAndroidInjector
 * that BaseApplication hands out as its androidInjector(); ma0.BaseActivity
 * (DaggerAppCompatActivity) asks it in onCreate. Each activity's injector fills the activity's own
 * injector (for the fragments and providers it injects) and binds the screen of the MVI activity
 * (app.mvi.MviActivity.bindProvider) that [bootstrapScreen], [homeScreen] and [onboardingScreen]
 * build for each new activity instance.
 */
class InjectorModule(
    private val bootstrapScreen: (BootstrapActivity) -> ScreenModule,
    private val homeScreen: (HomeActivity) -> ScreenModule,
    private val onboardingScreen: (OnboardingActivity) -> ScreenModule,
    private val homeInjectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = emptyMap(),
) {

    fun provideBootstrapScreen(activity: BootstrapActivity): ScreenModule = bootstrapScreen(activity)

    fun provideHomeScreen(activity: HomeActivity): ScreenModule = homeScreen(activity)

    fun provideOnboardingScreen(activity: OnboardingActivity): ScreenModule = onboardingScreen(activity)

    /** The splash starts no fragment of its own, so its injector knows no class. */
    fun provideBootstrapActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

    fun provideHomeActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(homeInjectorFactories, emptyMap())

    /** The onboarding screens are composables of one activity, so its injector knows no class. */
    fun provideOnboardingActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

    fun provideActivityInjectorFactories(
        bootstrapActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
        homeActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
        onboardingActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
    ): Map<Class<*>, Provider<AndroidInjector.Factory<*>>> =
        mapOf(
            BootstrapActivity::class.java to bootstrapActivityInjectorFactory,
            HomeActivity::class.java to homeActivityInjectorFactory,
            OnboardingActivity::class.java to onboardingActivityInjectorFactory,
        )

    fun provideApplicationInjector(
        activityInjectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
    ): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactories, emptyMap())
}
