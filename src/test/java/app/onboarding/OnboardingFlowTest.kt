/*
 * Builds the onboarding view model through OnboardingModule with in-memory dependencies and drives
 * it with intents, recording every non-null side effect it emits in its view states. The test
 * pushes profiles into a PublishSubject, and tokens start as a BehaviorSubject holding one blank
 * token. The courier and app config do nothing, and the error handler rethrows, so any reported
 * error fails the test. Each intent and each pushed profile is followed by idling the main looper,
 * so work posted there has run before the assertions.
 */
package app.onboarding

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.auth.IdentityToken
import app.bootstrap2.isOnboardingIncomplete
import app.identity.IdentityEventType
import app.identity.OneIdRepository
import app.mvi.SideEffect
import app.onboarding.intent.OnboardingIntent
import app.token.TokenRepository
import com.evtetec.identity.core.IdentityState
import com.evtetec.identity.oneid.OneIdProfile
import courier.Courier
import eventbus.EventContextChain
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Onboarding, as OnboardingModule builds its view model: it ends when a signed-in profile appears. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    /**
     * A real FragmentActivity is needed because the provider takes an activity; its "onboarding"
     * preferences hold the completion flag the tests check.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val preferences = activity.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
    private val profiles = PublishSubject.create<IdentityState>()
    /**
     * A BehaviorSubject hands its current token to every new subscriber, so the view model sees a
     * token as soon as it subscribes.
     */
    private val tokens = BehaviorSubject.createDefault(IdentityToken("", null))
    private val effects = mutableListOf<SideEffect>()

    private val viewModel = OnboardingModule().provideOnboardingViewModel(
        activity,
        OnboardingDependencies(
            preferences,
            object : OneIdRepository {
                override fun state() = profiles
            },
            object : TokenRepository {
                override fun tokens() = tokens
                override fun clear() = Completable.complete()
            },
            object : Courier {
                override fun send(event: Any, contextChain: EventContextChain) = Unit
            },
            object : AppConfig {
                override fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any) = Unit
            },
        ),
    ) { _, error -> throw error }.also { model ->
        model.viewStates.subscribe { (_, effect) -> effect?.let(effects::add) }
    }

    private fun send(intent: OnboardingIntent) {
        viewModel.process(intent)
        ShadowLooper.idleMainLooper()
    }

    private fun profile(signedIn: Boolean) =
        IdentityState(OneIdProfile("swid", null, null, signedIn), IdentityEventType.LOGIN)

    @Test
    fun aSignedInProfileCompletesOnboardingForTheSplash() {
        send(OnboardingIntent.Start)
        profiles.onNext(profile(signedIn = true))
        // The profile is pushed outside send, so the looper is idled here before checking.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<SideEffect>(OnboardingSideEffect.ExitOnboarding), effects)
        // The splash reads the same flag, so the next start goes home.
        assertFalse(preferences.isOnboardingIncomplete())
    }

    @Test
    fun aSignedOutProfileOrDismissingLeavesOnboardingIncomplete() {
        send(OnboardingIntent.Start)
        profiles.onNext(profile(signedIn = false))
        ShadowLooper.idleMainLooper()
        // A signed-out profile yields no side effect and does not end onboarding.
        assertTrue(effects.isEmpty())

        send(OnboardingIntent.Dismiss)
        assertEquals(listOf<SideEffect>(OnboardingSideEffect.OpenHome), effects)
        // Dismissing opens home but leaves the flag set, so onboarding comes back on the next
        // start.
        assertTrue(preferences.isOnboardingIncomplete())
    }
}
