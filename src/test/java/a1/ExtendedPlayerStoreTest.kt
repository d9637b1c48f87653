package a1

import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2.CardGroupPlaceholder.CardGroupError
import app.cards2.ContentBlock.Card2.GridCard
import app.cards2.FeedPage
import app.cast.CastManager
import app.content.Content2
import app.extendedplayer.mvi.ExtendedPlayerIntent
import app.extendedplayer.mvi.PlayNextReason
import app.feed.PrinoTiaRepository
import app.feed.component.PrinoTiaRequestParameters
import app.layout.LayoutLoader
import app.mvi.MviResult
import com.evtetec.api.unison.ExtendedPlayerApi
import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import courier.Courier
import di.network.Client
import errorevents.NonFatalExceptionEvent
import eventbus.EventContextChain
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.PlaybackTrigger

/**
 * The extended player's store: a video's extended layout (through the app's LayoutLoader) and its
 * up-next feed fold into the view state; the next video is the first up-next one that is not
 * playing; a failed load shows its error and is reported; sharing and closing are side effects.
 */
@RunWith(RobolectricTestRunner::class)
class ExtendedPlayerStoreTest {

    /**
     * Each layout URL the API is asked for, in call order.
     */
    private val requests = mutableListOf<String>()
    /**
     * Every event given to the courier; the failure test expects exactly one.
     */
    private val reported = mutableListOf<Any>()
    private val layout = File("stubs/content/layout/video/watch-1.json").readText().replace("{{base}}", "http://localhost")

    /**
     * One image component per id, with a CardGroupError block and a content reference to that id
     * as its link; the first test compares a fresh call with the state's feeds.
     */
    private fun upNext(vararg ids: String) = ids.map { ComponentData.ImageComponentData(CardGroupError(it), link = Content2.ContentReference(String::class.java, it)) }

    private val actor = ResultFactory(
        object : CastManager {},
        object : Courier {
            // Records the event and ignores the context chain.
            override fun send(event: Any, contextChain: EventContextChain) { reported += event }
        },
        x0.PlayerResult.ResultBuilder(
            LayoutLoader({ id -> Single.just("http://localhost/layout/video/$id") }, object : ExtendedPlayerApi {
                // Every video except a "broken" one gets the same parsed stub, so watch-2's layout
                // is watch-1's.
                override fun layout(url: String, requestData: Map<String, String?>): Single<ZalraTiaResponse> {
                    requests += url
                    // The IOException reaches ResultBuilder.load, whose onErrorReturn turns it
                    // into Failed.
                    return if (url.endsWith("broken")) Single.error(IOException("404"))
                    else Single.just(Client.factory().moshi().adapter(ZalraTiaResponse::class.java).fromJson(layout)!!)
                }
            }),
            object : PrinoTiaRepository {
                // Every section's first page is watch-1, watch-2, watch-3, so the playing video
                // heads the up-next list and PlayNext has to skip it.
                override fun loadInitial(parameters: PrinoTiaRequestParameters) = Observable.just(FeedPage(upNext("watch-1", "watch-2", "watch-3")))
                override fun loadPage(parameters: PrinoTiaRequestParameters) = Observable.empty<FeedPage>()
                override fun loadPlaceholder(placeholder: ComponentData) = Maybe.empty<ComponentData>()
            },
        ),
    )
    private val reducer = ViewStateFactory()
    /**
     * Starts on watch-1, not loading, with no layout or error, the default source and a manual
     * playback trigger.
     */
    private var state = ExtendedPlayerViewState("watch-1", null, false, null, ExtendedPlayerViewState.Source.Default, PlaybackTrigger.MANUAL)

    /**
     * Collects all of the intent's results before the test goes on, so a load's Loading and then
     * Loaded are both folded in.
     */
    private fun send(intent: ExtendedPlayerIntent): List<MviResult> =
        actor.act(intent).toList().blockingGet().onEach { state = reducer.reduce(state, it) as ExtendedPlayerViewState }

    @Test
    fun theVideoShowsItsLayoutWithItsLeadAndThenPlaysTheFirstOtherUpNextVideo() {
        // Loaded follows Loading, so loading is false again once send returns.
        send(ExtendedPlayerIntent.InitialLoad("watch-1", "", null))
        assertEquals(false, state.loading)
        // The stub's single section gives a single feed list below.
        assertEquals(listOf("Up next"), state.layout!!.sections.map { it.title })
        assertEquals("video-watch-1-lead", (state.layout!!.component!!.block as GridCard).id)
        assertEquals(listOf(upNext("watch-1", "watch-2", "watch-3")), state.feeds)
        // watch-1 is playing and first in up-next, so the next video is watch-2, whose layout load
        // adds the second URL.
        send(ExtendedPlayerIntent.PlayNext(PlayNextReason.VIDEO_COMPLETED))
        assertEquals("watch-2", state.videoId)
        assertEquals(listOf("http://localhost/layout/video/watch-1", "http://localhost/layout/video/watch-2"), requests)
    }

    @Test
    fun aVideoThatFailsToLoadClearsThePageShowsTheErrorAndIsReported() {
        send(ExtendedPlayerIntent.InitialLoad("watch-1", "", null))
        // The earlier InitialLoad had filled the layout; this failure must clear it.
        val results = send(ExtendedPlayerIntent.LoadVideo("broken", "", false))
        assertEquals(listOf("broken", false, null), listOf(state.videoId, state.loading, state.layout))
        assertTrue(state.error is IOException)
        // The report carries the same error instance the state shows.
        assertEquals(listOf(NonFatalExceptionEvent("Failed to load the extended player's video broken.", state.error!!)), reported)
        // A failure is shown through the state and asks for no side effect.
        assertNull(SideEffectFactory().createSideEffect(results.last(), state, state))
    }

    @Test
    fun sharingAndClosingAreSideEffects() {
        val effects = SideEffectFactory()
        // single() also checks that sharing yields exactly one result.
        val shared = send(ExtendedPlayerIntent.Share("watch-1", "Harbour lights")).single()
        assertEquals(ExtendedPlayerSideEffect.Share("watch-1", app.share.Share("Harbour lights")), effects.createSideEffect(shared, state, state))
        val closed = send(ExtendedPlayerIntent.NavigateBack).single()
        assertEquals(ExtendedPlayerSideEffect.Close, effects.createSideEffect(closed, state, state))
    }
}
