package app.bootstrap

import ageverification.AgeVerificationService
import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.bootstrap.BootstrapViewState.AnimationState
import app.bootstrap.BootstrapViewState.AnimationType
import app.bootstrap.BootstrapViewState.BootstrapState
import app.bootstrap.BootstrapViewState.BootstrapStatus
import app.bootstrap.BootstrapViewState.ProcessVariant
import bootstrap.BootstrapModule
import courier.Courier
import eventbus.EventContextChain
import events.StartEvent
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Provider
import navigation.BootstrapNavigationFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import versioncheck.ApplicationVersionCheckService

/** The launcher's boot flow: checks, boot sequence and navigation, as BootstrapModule joins them. */
@RunWith(RobolectricTestRunner::class)
class BootstrapFlowTest {

    /**
     * Names of the navigations actually invoked, in order.
     */
    private val ran = mutableListOf<String>()
    private val delivered = mutableListOf<Any>()
    /**
     * Records every event sent; the context chain is ignored.
     */
    private val courier = object : Courier {
        override fun send(event: Any, contextChain: EventContextChain) {
            delivered += event
        }
    }
    /**
     * A real activity, used only as the receiver of the navigation functions.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * An activity navigation that does nothing but record name.
     */
    private fun navigation(name: String): Activity.() -> Unit = { ran += name }

    /**
     * The defaults ask for no age or version navigation, a boot sequence that completes and a deep
     * link that resolves to nothing, so an unchanged processor leads home. The trailing lambda is
     * the fallback that records "default".
     */
    private fun processor(
        ageCheck: Maybe<Activity.() -> Unit> = Maybe.empty(),
        versionCheck: Maybe<Activity.() -> Unit> = Maybe.empty(),
        bootSequence: Completable = Completable.complete(),
        deepLink: Maybe<() -> Any?> = Maybe.empty(),
    ): BootstrapProcessor = BootstrapModule().createBootSequence(
        object : BootstrapNavigationFactory {
            // The home navigation that a completed default boot runs.
            override fun create(): Single<() -> Any?> = Single.just { ran += "home" }
        },
        courier,
        object : DeeplinkNavigationFunctionFactory {
            override fun resolve(deeplink: Uri) = deepLink
        },
        object : AgeVerificationService {
            override fun check() = ageCheck
        },
        object : ApplicationVersionCheckService {
            override fun check() = versionCheck
        },
        bootSequence,
    ) { ran += "default" }

    /** Runs the navigation that one Initialize ends in. */
    private fun navigate(processor: BootstrapProcessor, strategy: NavigationStrategy) {
        // blockingSingle fails unless exactly one result comes, and the cast fails for any result
        // other than BootstrapProcessComplete.
        val result = processor.act(BootstrapIntent.Initialize(strategy)).blockingSingle()
        (result as BootstrapResult.BootstrapProcessComplete).navigationFunction(activity)
    }

    @Test
    fun splashNavigatesHomeOnceAnimationAndBootBothComplete() {
        // Real reducer and side-effect factory; the error handler rethrows, so any processing
        // error fails the test, and AppConfig logs nothing.
        val viewModel = BootstrapModule().provideBootstrapViewModel(
            activity,
            Provider { processor() },
            Provider { BootstrapViewStateReducer() },
            Provider { BootstrapSideEffectFactory() },
            Provider {
                // Both the boot and the splash animation start as NotStarted.
                BootstrapViewState(
                    ProcessVariant.ProcessStatus(
                        BootstrapState(BootstrapStatus.NotStarted) {},
                        AnimationState(BootstrapStatus.NotStarted, AnimationType.Splash),
                    ),
                )
            },
            { _, error -> throw error },
            object : AppConfig {
                override fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any) = Unit
            },
        )
        val effects = mutableListOf<Effect>()
        // Only the effects that are an Effect are kept.
        viewModel.viewStates.subscribe { (_, effect) -> (effect as? Effect)?.let(effects::add) }

        viewModel.process(BootstrapIntent.Initialize(NavigationStrategy.Default))
        ShadowLooper.idleMainLooper()
        // After Initialize alone nothing navigates, yet StartEvent has already gone out once.
        assertTrue("no navigation before the splash animation ends", effects.isEmpty())
        assertEquals(listOf<Any>(StartEvent), delivered)

        viewModel.process(BootstrapIntent.Retry)
        viewModel.process(BootstrapIntent.Start)
        ShadowLooper.idleMainLooper()
        // Retry and then Start give exactly one effect, a StartActivity whose navigation leads
        // home.
        assertEquals(1, effects.size)
        (effects.single() as Effect.StartActivity).activityNavigation(activity)
        assertEquals(listOf("home"), ran)
    }

    @Test
    fun checksAndFailuresChooseTheNavigation() {
        // The age check wins over the version check, and the boot sequence is not run.
        var booted = false
        // Both checks offer a navigation, but only the age check's runs, and the boot sequence's
        // action is never invoked.
        navigate(
            processor(Maybe.just(navigation("age")), Maybe.just(navigation("update")), Completable.fromAction { booted = true }),
            NavigationStrategy.Default,
        )
        assertEquals(listOf("age"), ran)
        assertFalse(booted)

        // A failing version check counts as none: the boot sequence runs and leads home.
        ran.clear()
        // The version check's error is swallowed, so this runs the same path as a processor with
        // no checks.
        navigate(processor(versionCheck = Maybe.error(IllegalStateException())), NavigationStrategy.Default)
        assertEquals(listOf("home"), ran)

        // A failing boot sequence and an unknown deep link both fall back to the default navigation.
        ran.clear()
        // Each of these two calls runs the fallback once, giving the two "default" entries.
        navigate(processor(bootSequence = Completable.error(IllegalStateException())), NavigationStrategy.Default)
        navigate(processor(), NavigationStrategy.DeepLink(Uri.parse("newsapp://nowhere")))
        assertEquals(listOf("default", "default"), ran)

        // A known deep link runs its own navigation, and StartEvent only goes out on the default path.
        ran.clear()
        delivered.clear()
        // The resolver knows this link, so its navigation runs instead of home or the fallback.
        navigate(processor(deepLink = Maybe.just { ran += "article" }), NavigationStrategy.DeepLink(Uri.parse("newsapp://article/1")))
        assertEquals(listOf("article"), ran)
        // Together with the first test, StartEvent goes out on the default path but not on this
        // deep-link path.
        assertTrue(delivered.isEmpty())
    }
}
