/*
 * Builds a BriveTiaProcessor from hand-written fakes, sends it PersonalizationIntents and asserts
 * the results each one emits. The LayoutSource fake records each requested id in asked. It then
 * either throws the current failure or returns a layout built from the current sections list, so
 * tests change the outcome by reassigning those fields. The Courier fake collects every sent
 * event, and the entitlements subject lets a test push new entitlements. The last constructor
 * lambda counts refreshes. The personalization repositories are empty apart from the follow call,
 * which returns the current value of following.
 */
package brivetia

import app.action.ComponentAction
import app.action.ComponentLifecycle
import app.auth.IdentityToken
import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2.CardGroupPlaceholder.CardGroupError
import app.config3.DownloadPolicy
import app.config3.DownloadSettingsRepository
import app.content.Content2
import app.content.Content2.ContentReference2
import app.entity.lead.ZalraTiaContext
import app.layout.ComponentEvent as Layout
import app.layout.Section
import app.personalization.EmptyBookmarkPersonalizationRepository
import app.personalization.EmptyDownloadPersonalizationRepository
import app.personalization.EmptyFollowPersonalizationRepository
import app.personalization.EmptyFollowingCountPersonalizationRepository
import app.personalization.EmptyInterestBasedRecommendationsRepository
import app.personalization.EmptyNavigationRepository
import app.personalization.EmptyPlaybackRepository
import app.personalization.EmptyProgressRepository
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.PersonalizationSettings
import app.services.ServiceSourceProvider
import app.source.ComponentSource
import app.telemetry.NetworkEvent
import app.zalratia.ArgumentsHolder
import brivetia.PersonalizationResult as Result
import courier.Courier
import eventbus.EventContextChain
import gv.DownloadStateResult.DownloadStateValue
import identity.IdentityRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import layoutcontext.LoadErrorEvent
import net.ConnectivityHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import personalization.LayoutSource
import screen.ComponentEvent

/**
 * The layout screen's processor, as LayoutAssembly builds it: loading a layout (with or without the
 * loading state), choosing the first section, failing into the error state, loading again when
 * the user's entitlements change, and following a card.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutProcessorTest {

    private val article = ArgumentsHolder.ArticleIdArgument("123")
    private val asked = mutableListOf<String>()
    private val events = mutableListOf<Any>()
    private var sections = listOf("top", "local")
    /**
     * Once set, every later load throws it instead of returning a layout.
     */
    private var failure: Throwable? = null
    private var refreshed = 0
    /**
     * Shared with the processor; tests read tabSelected from it after loads.
     */
    private val context = ZalraTiaContext.Builder()
    private var following = Completable.complete()
    /**
     * Starts with one free reference, and BehaviorSubject replays that value to the processor as
     * soon as it subscribes.
     */
    private val entitlements = BehaviorSubject.createDefault(setOf(Content2.ContentReference(String::class.java, "free")))

    private fun layout() = Layout("layout-123", sections = sections.map { Section(it, it, ComponentSource.Feed("http://feed/$it")) })

    private val processor = BriveTiaProcessor(
        object : LayoutSource() {
            // fromCallable defers the work until subscription, so asked grows only when the
            // processor subscribes. A thrown failure becomes the Single's error.
            override fun load(id: String): Single<Layout> = Single.fromCallable { asked += id; failure?.let { throw it }; layout() }
        },
        object : Courier {
            override fun send(event: Any, contextChain: EventContextChain) { events += event }
        },
        context,
        object : ServiceSourceProvider {
            override fun entitlements() = entitlements
        },
        object : IdentityRepository {
            override fun tokenChanges() = BehaviorSubject.createDefault(IdentityToken("anonymous", null))
        },
        EmptyBookmarkPersonalizationRepository(),
        object : FollowPersonalizationRepository by EmptyFollowPersonalizationRepository() {
            // Returns whatever following holds at call time, so reassigning it between acts
            // changes the outcome.
            override fun followComponent(componentData: ComponentData) = following
        },
        EmptyProgressRepository(),
        EmptyDownloadPersonalizationRepository(), EmptyNavigationRepository(), EmptyPlaybackRepository(),
        EmptyFollowingCountPersonalizationRepository(), EmptyInterestBasedRecommendationsRepository(),
        { emptyMap<Any, Any>() },
        object : FetchContentRepository {
            override fun fetchContent(reference: Content2.ContentReference) = Maybe.empty<Any>()
        },
        object : PersonalizationSettings {
            override fun <Data : ComponentData> invoke(componentData: Data, content: Content2.Instance<*>) = componentData
        },
        object : DownloadSettingsRepository {
            override fun getDownloadSettings() = Single.just(DownloadPolicy.ALWAYS_ALLOW)
            override fun setMagazineDownload(data: DownloadPolicy) = Completable.complete()
            override fun setMobileDownload(data: DownloadPolicy) = Completable.complete()
        },
        ConnectivityHelper(RuntimeEnvironment.getApplication()),
        { null },
        { refreshed++ },
    )

    /**
     * The result a successful load is expected to emit, built from the current sections list.
     */
    private fun initialized() = Result.InitializeResult(article, Layout.Kind.STANDARD, null, layout().sections)

    @Test
    fun aLayoutLoadsAfterTheLoadingStateAndChoosesItsFirstSectionOnlyAmongSeveral() {
        // Initialize is expected to emit the loading state first. With two sections, the first
        // one, top, becomes the selected tab.
        processor.act(PersonalizationIntent.LoadLayout(ComponentEvent.Initialize(article))).test()
            .assertValues(Result.LoadingResult, initialized())
        assertEquals(listOf("123"), asked)
        assertEquals("top", context.tabSelected)
        // With only one section, a Reload skips the loading state and no tab is selected.
        sections = listOf("top")
        processor.act(PersonalizationIntent.LoadLayout(ComponentEvent.Reload(article))).test().assertValues(initialized())
        assertNull(context.tabSelected)
    }

    @Test
    fun aLayoutThatFailsEndsInTheErrorStateAndIsReported() {
        val error = IOException("503")
        failure = error
        // The error result follows loading, and the stream completes instead of erroring. The
        // courier receives the network event carrying the exception, then the load error event.
        processor.act(PersonalizationIntent.LoadLayout(ComponentEvent.Initialize(article))).test()
            .assertValues(Result.LoadingResult, Result.ErrorResult).assertComplete()
        assertEquals(listOf(NetworkEvent(error), LoadErrorEvent), events)
        // A silent load emits the error without the loading state first.
        processor.act(PersonalizationIntent.SilentLoadLayout(ComponentEvent.Reload(article))).test().assertValues(Result.ErrorResult)
    }

    @Test
    fun aChangeOfEntitlementsLoadsTheLayoutAgain() {
        val results = processor.act(PersonalizationIntent.LoadLayout(ComponentEvent.Initialize(article))).test()
        // A reference with the same name but another class is expected to trigger no refresh.
        entitlements.onNext(setOf(Content2.ContentReference(Int::class.java, "free")))
        assertEquals(0, refreshed)
        // A new name triggers one refresh and a second full load, with the loading state again.
        entitlements.onNext(setOf(Content2.ContentReference(String::class.java, "premium")))
        assertEquals(1, refreshed)
        results.assertValues(Result.LoadingResult, initialized(), Result.LoadingResult, initialized())
        assertEquals(listOf("123", "123"), asked)
    }

    @Test
    fun aFollowShowsItsProgressAndOnFailureRestoresTheCardsState() {
        val story = ContentReference2(String::class.java, "story-1")
        val follow = ComponentAction.Follow(story)
        val before = DownloadStateValue.Success(false)
        // The card's personalizations map the follow's key to Success(false), the state that a
        // failed follow must restore.
        val card = ComponentData.ImageComponentData(CardGroupError("story-1"), link = story, personalizations = mapOf(follow.personalizationKey to before))
        // A successful follow first re-emits the current state and a Started toast, then emits
        // Success(true) and a Completed toast.
        processor.act(PersonalizationIntent.Follow(card)).test().assertValues(
            Result.PersonalizationUpdateResult(follow, before), Result.PersonalizationToastResult(follow, ComponentLifecycle.Started, card),
            Result.PersonalizationUpdateResult(follow, DownloadStateValue.Success(true)), Result.PersonalizationToastResult(follow, ComponentLifecycle.Completed, card))
        val error = IOException("offline")
        // Once following errors, the update falls back to the original Success(false) and the last
        // toast carries the error.
        following = Completable.error(error)
        processor.act(PersonalizationIntent.Follow(card)).test().assertValues(
            Result.PersonalizationUpdateResult(follow, before), Result.PersonalizationToastResult(follow, ComponentLifecycle.Started, card),
            Result.PersonalizationUpdateResult(follow, before), Result.PersonalizationToastResult(follow, ComponentLifecycle.Error(error), card))
        // Without the follow key in its personalizations, the card is expected to produce no
        // results at all.
        processor.act(PersonalizationIntent.Follow(card.copy(personalizations = emptyMap()))).test().assertNoValues()
    }
}
