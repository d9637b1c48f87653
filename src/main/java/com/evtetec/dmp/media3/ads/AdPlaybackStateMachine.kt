/*
 * Tracks where server-guided ad insertion playback currently is, as one mutable PlayState object,
 * and turns each player or loader callback into a transition. Every public method hands the call
 * to the current state, which returns either itself, so the call is ignored, or a newly built
 * state. Building a state has side effects in its init block: clearing the ads event listener,
 * marking a break item as started, or emitting SgaiEvents. Returning `this` is therefore what
 * stops repeated callbacks from re-emitting. A session runs Initial, then manifest and start in
 * either order to Ready, then MainContent or LoadingAdPod, then insertion states and back to
 * MainContent; stop leads to Stopped and release to Initial.
 */
package com.evtetec.dmp.media3.ads

import androidx.annotation.VisibleForTesting
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.ads.AdsLoader
import com.evtetec.dmp.BreakContentVisualInfo
import com.evtetec.dmp.internal.sgai.AdError
import com.evtetec.dmp.internal.sgai.InsertionType
import com.evtetec.dmp.internal.sgai.SgaiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds the shared collaborators that every inner state reaches through the outer instance. These
 * are the ExoAdPlaybackState to publish and mark, the break event processor, the player whose
 * content position is reported, and the scope and flow used for SgaiEvents.
 */
internal class AdPlaybackStateMachine(
    private val exoAdPlaybackState: ExoAdPlaybackState,
    private val adBreakEventProcessor: AdBreakEventProcessor,
    private val player: Player,
    private val scope: CoroutineScope,
    private val sgaiEventFlow: MutableSharedFlow<SgaiEvent>,
) {
    /**
     * Starts as Initial, whose init clears exoAdPlaybackState.eventListener. Creating this machine
     * therefore already detaches any listener.
     */
    @VisibleForTesting
    var state: PlayState = Initial()

    /**
     * Each event is emitted in its own coroutine launched in scope, so callers never suspend.
     * Because of this, the order in which back-to-back events reach the flow depends on the
     * scope's dispatcher.
     */
    private fun emitEvent(event: SgaiEvent) {
        scope.launch { sgaiEventFlow.emit(event) }
    }

    /**
     * Only Ready, LoadingAdPod, the inserted-content states and AdContent react. Every other state
     * ignores the failure.
     */
    fun failed(throwable: Throwable) {
        this.state = this.state.failed(throwable)
    }

    /**
     * Publishes the ad playback state first and then asks for main content. From Ready this moves
     * to MainContent, whose init emits a BreakCompletedEvent even though no break has played; from
     * Initial, Started, ManifestDownloaded or Stopped the mainContent call is a no-op.
     */
    fun initiatePlayback() {
        exoAdPlaybackState.publishAdPlaybackStateImmediate()
        mainContent()
    }

    /**
     * Routes by insertion type to the matching transition on the current state. Whether that
     * creates a new state depends on the state: Ready, Skipped, LoadingAdPod and MainContent
     * always build one, and inserted states build one only for a different item.
     */
    fun insertionContent(
        type: InsertionType,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        visuals: List<BreakContentVisualInfo>? = null,
    ) {
        this.state = when (type) {
            InsertionType.AD -> this.state.adContent(adGroupIndex, adIndexInAdGroup)
            InsertionType.BRAND_BUMPER -> this.state.brandBumper(adGroupIndex, adIndexInAdGroup)
            InsertionType.SLUG -> this.state.slug(adGroupIndex, adIndexInAdGroup)
            InsertionType.CONTENT_PROMO -> this.state.contentPromo(adGroupIndex, adIndexInAdGroup, visuals)
            InsertionType.NOAH_CARD -> this.state.noahCard(adGroupIndex, adIndexInAdGroup)
            InsertionType.TUNE_IN_CARD -> this.state.tuneInCard(adGroupIndex, adIndexInAdGroup)
            else -> {
                // Types without a branch are logged and leave the state unchanged.
                AdsLogger.e("$type not mapped", adGroupIndex, adIndexInAdGroup)
                this.state
            }
        }
    }

    /**
     * Both checks are needed because AdContent does not extend AbstractInsertedContent.
     */
    fun isInsertedContent(): Boolean = this.state is AdContent || this.state is AbstractInsertedContent

    fun isLoadingAdPod(): Boolean = this.state is LoadingAdPod

    fun isSkipped() = this.state is Skipped

    fun loadError(adGroupIndex: Int, adIndexInAdGroup: Int, throwable: Throwable) {
        this.state = this.state.loadError(adGroupIndex, adIndexInAdGroup, throwable)
    }

    fun loadingAdPod(adGroupIndex: Int) {
        AdsLogger.i("loadingAdPod $adGroupIndex")
        this.state = this.state.loadingAdPod(adGroupIndex)
    }

    fun mainContent() {
        this.state = this.state.mainContent()
    }

    fun manifest() {
        this.state = this.state.manifest()
    }

    fun release() {
        this.state = this.state.release()
    }

    /**
     * The setState helpers bypass transition rules but still build real state objects. Their init
     * side effects, such as listener clearing, event emission and breakContentStarted, still run.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setLoadingAdPod(adGroupIndex: Int = 0) {
        this.state = LoadingAdPod(adGroupIndex)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setStateAdContent(adGroupIndex: Int, adIndexInAdGroup: Int) {
        this.state = AdContent(adGroupIndex, adIndexInAdGroup)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setStateInitial() {
        this.state = Initial()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setStateMainContent() {
        this.state = MainContent()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setStateManifestDownloaded() {
        this.state = ManifestDownloaded()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setStateReady() {
        this.state = Ready()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setStateSkipped() {
        this.state = Skipped()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setStateStarted() {
        this.state = Started()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setStateStopped() {
        this.state = Stopped()
    }

    /**
     * Only the non-ad insertion types are mapped here, and any other type keeps the current state;
     * setStateAdContent covers AD. The visuals list is passed only to ContentPromo.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setStateToInsertionType(
        type: InsertionType,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        visuals: List<BreakContentVisualInfo>? = null,
    ) {
        this.state = when (type) {
            InsertionType.BRAND_BUMPER -> BrandBumper(adGroupIndex, adIndexInAdGroup)
            InsertionType.SLUG -> Slug(adGroupIndex, adIndexInAdGroup)
            InsertionType.CONTENT_PROMO -> ContentPromo(adGroupIndex, adIndexInAdGroup, visuals)
            InsertionType.NOAH_CARD -> NoahCard(adGroupIndex, adIndexInAdGroup)
            InsertionType.TUNE_IN_CARD -> TuneInCard(adGroupIndex, adIndexInAdGroup)
            else -> state
        }
    }

    /**
     * Only a ContentPromo leaves on skip; Ready also goes to MainContent. Other inserted items and
     * AdContent stay put.
     */
    fun skip() {
        this.state = this.state.skip()
    }

    /**
     * From an inserted item this reports the item cancelled and the group complete. From Ready or
     * Skipped it goes straight to MainContent.
     */
    fun skippedPod() {
        this.state = this.state.skipPod()
    }

    /**
     * Initial and Stopped move to Started, and ManifestDownloaded moves to Ready. All other states
     * ignore start, so a second start in Ready keeps the existing listener.
     */
    fun start(eventListener: AdsLoader.EventListener, isNewAdSession: Boolean) {
        this.state = this.state.start(eventListener, isNewAdSession)
    }

    /**
     * No state returns itself on stop: the base and the overrides all return a new Stopped, whose
     * init clears the event listener.
     */
    fun stop() {
        this.state = this.state.stop()
    }

    /**
     * Inner so that every state can use the outer collaborators. Each method's default returns
     * `this`, making any call not overridden a silent no-op for that state.
     */
    abstract inner class PlayState {
        /**
         * This runs before the subclass init blocks, so the log line comes before a state's own
         * side effects; `this::class` gives the concrete subclass.
         */
        init {
            AdsLogger.d("New PlayState = ${this::class.java.simpleName}")
        }

        open fun adContent(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this

        open fun brandBumper(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this

        open fun contentPromo(adGroupIndex: Int, adIndexInAdGroup: Int, visuals: List<BreakContentVisualInfo>?): PlayState = this

        open fun failed(throwable: Throwable): PlayState = this

        open fun loadError(adGroupIndex: Int, adIndexInAdGroup: Int, throwable: Throwable): PlayState = this

        open fun loadingAdPod(adGroupIndex: Int): PlayState = this

        open fun mainContent(): PlayState = this

        open fun manifest(): PlayState = this

        open fun noahCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this

        /**
         * No subclass overrides this, so release from any state ends in a fresh Initial with the
         * listener cleared.
         */
        open fun release(): PlayState = Initial()

        open fun skip(): PlayState = this

        open fun skipPod(): PlayState = this

        open fun slug(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this

        open fun start(eventListener: AdsLoader.EventListener, isNewAdSession: Boolean): PlayState = this

        /**
         * This default applies to every state except the inserted ones, which first emit an
         * InsertionCancelEvent.
         */
        open fun stop(): PlayState = Stopped()

        open fun tuneInCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this
    }

    /**
     * Manifest and start may arrive in either order. Here manifest then start leads through
     * ManifestDownloaded to Ready, and start then manifest leads through Started to Ready.
     */
    inner class Initial : PlayState() {
        init {
            // Detaches the ads loader listener whenever the machine is reset to Initial, including
            // at construction and on release.
            exoAdPlaybackState.eventListener = null
        }

        override fun manifest(): PlayState = ManifestDownloaded()
        override fun start(eventListener: AdsLoader.EventListener, isNewAdSession: Boolean): PlayState {
            exoAdPlaybackState.eventListener = eventListener
            return Started()
        }
    }

    /**
     * The manifest is already in, so start completes the pair and goes straight to Ready.
     */
    inner class ManifestDownloaded : PlayState() {
        override fun start(eventListener: AdsLoader.EventListener, isNewAdSession: Boolean): PlayState {
            exoAdPlaybackState.eventListener = eventListener
            return Ready()
        }
    }

    /**
     * The listener is already attached, so the manifest is the only step missing before Ready.
     */
    inner class Started : PlayState() {
        override fun manifest(): PlayState = Ready()
    }

    /**
     * State entered after stop().
     */
    inner class Stopped : PlayState() {
        /**
         * Clearing the listener here makes every stop detach it, whichever state stop was called
         * from.
         */
        init {
            exoAdPlaybackState.eventListener = null
        }

        /**
         * Unlike Initial, this always goes to Started, so a manifest call is still needed to reach
         * Ready. Stopped itself ignores manifest.
         */
        override fun start(eventListener: AdsLoader.EventListener, isNewAdSession: Boolean): PlayState {
            exoAdPlaybackState.eventListener = eventListener
            // When the same ad session resumes, the existing ad playback state is republished at
            // once. A new session skips this step.
            if (!isNewAdSession) {
                exoAdPlaybackState.publishAdPlaybackStateImmediate()
            }
            return Started()
        }
    }

    /**
     * Ready is the first state that accepts insertions. Insertions reached from here do not call
     * breakStarted, whereas those from LoadingAdPod and MainContent do.
     */
    inner class Ready : PlayState() {
        override fun adContent(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = AdContent(adGroupIndex, adIndexInAdGroup)
        override fun brandBumper(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = BrandBumper(adGroupIndex, adIndexInAdGroup)
        override fun contentPromo(adGroupIndex: Int, adIndexInAdGroup: Int, visuals: List<BreakContentVisualInfo>?): PlayState = ContentPromo(adGroupIndex, adIndexInAdGroup, visuals)
        override fun noahCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = NoahCard(adGroupIndex, adIndexInAdGroup)
        override fun slug(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = Slug(adGroupIndex, adIndexInAdGroup)
        override fun tuneInCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = TuneInCard(adGroupIndex, adIndexInAdGroup)
        override fun loadingAdPod(adGroupIndex: Int): PlayState = LoadingAdPod(adGroupIndex)
        override fun mainContent(): PlayState = MainContent()

        /**
         * A load error before playback marks that one ad as errored and emits an
         * InsertionFailedEvent, but the machine stays in Ready.
         */
        override fun loadError(adGroupIndex: Int, adIndexInAdGroup: Int, throwable: Throwable): PlayState {
            AdsLogger.e(
                throwable,
                "An error occurred while loading interstitial content",
                adGroupIndex,
                adIndexInAdGroup,
            )

            exoAdPlaybackState.adError(adGroupIndex, adIndexInAdGroup)
            emitEvent(SgaiEvent.InsertionFailedEvent(AdError.AdPlaybackError(adGroupIndex, adIndexInAdGroup, Exception(throwable))))
            return this
        }

        /**
         * A pod failure in Ready skips ad group index 0 in the playback state and falls back to
         * main content.
         */
        override fun failed(throwable: Throwable): PlayState {
            AdsLogger.e(throwable, "an error occurred while loading ad-pod")
            exoAdPlaybackState.skipAdGroup(0)
            return MainContent()
        }

        /**
         * Skip and skipPod both go to MainContent, and its init emits BreakCompletedEvent.
         */
        override fun skip(): PlayState = MainContent()

        override fun skipPod(): PlayState = MainContent()
    }

    /**
     * Entered only when a ContentPromo is skipped, so the break is still open. The next insertion
     * is built without a second breakStarted, and the break is closed only when leaving for main
     * content.
     */
    inner class Skipped : PlayState() {
        override fun adContent(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = AdContent(adGroupIndex, adIndexInAdGroup)
        override fun brandBumper(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = BrandBumper(adGroupIndex, adIndexInAdGroup)
        override fun contentPromo(adGroupIndex: Int, adIndexInAdGroup: Int, visuals: List<BreakContentVisualInfo>?): PlayState = ContentPromo(adGroupIndex, adIndexInAdGroup, visuals)
        override fun noahCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = NoahCard(adGroupIndex, adIndexInAdGroup)
        override fun slug(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = Slug(adGroupIndex, adIndexInAdGroup)
        override fun tuneInCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = TuneInCard(adGroupIndex, adIndexInAdGroup)
        /**
         * Closes the break with breakEnded before returning to main content, matching the
         * mainContent path below.
         */
        override fun skipPod(): PlayState {
            adBreakEventProcessor.breakEnded()
            return MainContent()
        }

        override fun mainContent(): PlayState {
            adBreakEventProcessor.breakEnded()
            return MainContent()
        }
    }

    /**
     * Keeps the group index from loadingAdPod so that failed can skip that whole group. Insertion
     * indices passed later come from the caller and are not checked against it.
     */
    inner class LoadingAdPod(val adGroupIndex: Int) : PlayState() {
        /**
         * Each insertion from here first opens the break with breakStarted and then builds the
         * item state, whose init reports breakContentStarted. The break is therefore started
         * before its first item.
         */
        override fun adContent(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return AdContent(adGroupIndex, adIndexInAdGroup)
        }

        override fun brandBumper(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return BrandBumper(adGroupIndex, adIndexInAdGroup)
        }

        override fun contentPromo(adGroupIndex: Int, adIndexInAdGroup: Int, visuals: List<BreakContentVisualInfo>?): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return ContentPromo(adGroupIndex, adIndexInAdGroup, visuals)
        }

        override fun noahCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return NoahCard(adGroupIndex, adIndexInAdGroup)
        }

        override fun slug(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return Slug(adGroupIndex, adIndexInAdGroup)
        }

        override fun tuneInCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return TuneInCard(adGroupIndex, adIndexInAdGroup)
        }

        /**
         * This leaves without calling breakEnded, since no break was started while loading.
         */
        override fun mainContent(): PlayState = MainContent()

        override fun loadError(adGroupIndex: Int, adIndexInAdGroup: Int, throwable: Throwable): PlayState {
            AdsLogger.e(
                throwable,
                "an error occurred while loading interstitial",
                adGroupIndex,
                adIndexInAdGroup,
            )
            exoAdPlaybackState.adError(adGroupIndex, adIndexInAdGroup)
            emitEvent(SgaiEvent.InsertionFailedEvent(AdError.AdPlaybackError(adGroupIndex, adIndexInAdGroup, Exception(throwable))))
            return this
        }

        /**
         * Uses the stored group index rather than a parameter. For example, LoadingAdPod(3)
         * failing skips group 3 and resumes main content.
         */
        override fun failed(throwable: Throwable): PlayState {
            AdsLogger.e(throwable, "an error occurred while loading ad-pod", this.adGroupIndex)
            exoAdPlaybackState.skipAdGroup(adGroupIndex)
            return MainContent()
        }
    }

    /**
     * Constructed whenever playback returns to or starts on content, including from
     * initiatePlayback. Each construction reports the player's content position at that moment.
     */
    inner class MainContent : PlayState() {
        /**
         * Uses player.contentPosition, which gives the content timeline position and not the
         * position within an ad.
         */
        init {
            emitEvent(SgaiEvent.BreakCompletedEvent(player.contentPosition))
        }

        /**
         * An insertion arriving during content opens a new break before building the item, as in
         * LoadingAdPod.
         */
        override fun adContent(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return AdContent(adGroupIndex, adIndexInAdGroup)
        }

        override fun brandBumper(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return BrandBumper(adGroupIndex, adIndexInAdGroup)
        }

        override fun contentPromo(adGroupIndex: Int, adIndexInAdGroup: Int, visuals: List<BreakContentVisualInfo>?): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return ContentPromo(adGroupIndex, adIndexInAdGroup, visuals)
        }

        /**
         * Unlike the insertion transitions, loading a pod does not start a break yet; that happens
         * when its first item arrives.
         */
        override fun loadingAdPod(adGroupIndex: Int): PlayState = LoadingAdPod(adGroupIndex)

        override fun noahCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return NoahCard(adGroupIndex, adIndexInAdGroup)
        }

        override fun slug(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return Slug(adGroupIndex, adIndexInAdGroup)
        }

        override fun tuneInCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            adBreakEventProcessor.breakStarted(adGroupIndex)
            return TuneInCard(adGroupIndex, adIndexInAdGroup)
        }

        /**
         * A pre-load failure while content plays marks the ad and emits InsertionFailedEvent, but
         * content keeps playing in this state.
         */
        override fun loadError(adGroupIndex: Int, adIndexInAdGroup: Int, throwable: Throwable): PlayState {
            AdsLogger.e(
                throwable,
                "An error occurred while pre-loading interstitial content",
                adGroupIndex,
                adIndexInAdGroup,
            )

            exoAdPlaybackState.adError(adGroupIndex, adIndexInAdGroup)
            emitEvent(SgaiEvent.InsertionFailedEvent(AdError.AdPlaybackError(adGroupIndex, adIndexInAdGroup, Exception(throwable))))
            return this
        }
    }

    /**
     * Shared behaviour for every non-ad break item. The indices identify the item, and `type` is
     * the value reported in events. playoutRequired decides whether skip is honoured; only
     * ContentPromo passes false.
     */
    abstract inner class AbstractInsertedContent(
        val adGroupIndex: Int,
        val adIndexInAdGroup: Int,
        val type: InsertionType,
        visuals: List<BreakContentVisualInfo>? = null,
        private val playoutRequired: Boolean = true,
    ) : PlayState() {

        /**
         * Building the object is what starts the item. It reports breakContentStarted with the
         * in-group index and emits InsertionPlayEvent with the visuals, which ContentPromo
         * supplies and the other types leave null.
         */
        init {
            adBreakEventProcessor.breakContentStarted(adIndexInAdGroup)
            emitEvent(
                SgaiEvent.InsertionPlayEvent(type, adGroupIndex, adIndexInAdGroup, visuals),
            )
        }

        /**
         * Logs and records the failure for the current item but stays in this state. Inside apply,
         * the three-argument call resolves to the private overload below.
         */
        override fun failed(throwable: Throwable): PlayState = this.apply {
            AdsLogger.e(throwable, "an error occurred while playing/loading $type", adGroupIndex, adIndexInAdGroup)
            failed(adGroupIndex, adIndexInAdGroup, throwable)
        }

        /**
         * Marks the given ad as errored and emits InsertionFailedEvent with the throwable wrapped
         * in an Exception. The indices can differ from the current item when they come from
         * loadError.
         */
        private fun failed(adGroupIndex: Int, adIndexInAdGroup: Int, throwable: Throwable): PlayState {
            exoAdPlaybackState.adError(adGroupIndex, adIndexInAdGroup)

            emitEvent(SgaiEvent.InsertionFailedEvent(AdError.AdPlaybackError(adGroupIndex, adIndexInAdGroup, Exception(throwable))))
            return this
        }

        /**
         * Runs in this order: breakContentEnded, then InsertionEndedEvent, then onAdPlayed for the
         * item that is ending. It is called before the next state is built, so the end is reported
         * ahead of the next item's start.
         */
        private fun endInsertion() {
            adBreakEventProcessor.breakContentEnded(adIndexInAdGroup)
            emitEvent(SgaiEvent.InsertionEndedEvent(adGroupIndex, adIndexInAdGroup))
            exoAdPlaybackState.onAdPlayed(adGroupIndex, adIndexInAdGroup)
        }

        /**
         * True when either index differs. For example, in BrandBumper(2, 0), brandBumper(2, 0) is
         * ignored, while brandBumper(2, 1) ends item 0 and builds BrandBumper(2, 1), whose init
         * reports breakContentStarted(1).
         */
        private fun isNextItem(adGroupIndex: Int, adIndexInAdGroup: Int) =
            this.adGroupIndex != adGroupIndex || this.adIndexInAdGroup != adIndexInAdGroup

        /**
         * Unlike the other transitions, this has no same-item check, so a switch to an ad always
         * ends this item.
         */
        override fun adContent(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this.apply { endInsertion() }.run {
            AdContent(adGroupIndex, adIndexInAdGroup)
        }

        /**
         * The repeat check matters because building a new state would emit a second
         * InsertionPlayEvent for the same item.
         */
        override fun brandBumper(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = if (isNextItem(adGroupIndex, adIndexInAdGroup)) {
            endInsertion()
            BrandBumper(adGroupIndex, adIndexInAdGroup)
        } else {
            this
        }

        override fun contentPromo(adGroupIndex: Int, adIndexInAdGroup: Int, visuals: List<BreakContentVisualInfo>?): PlayState = if (isNextItem(adGroupIndex, adIndexInAdGroup)) {
            endInsertion()
            ContentPromo(adGroupIndex, adIndexInAdGroup, visuals)
        } else {
            this
        }

        /**
         * Uses the error's indices, not this item's, and stays in this state so the current item
         * keeps playing.
         */
        override fun loadError(adGroupIndex: Int, adIndexInAdGroup: Int, throwable: Throwable): PlayState {
            AdsLogger.e(
                throwable,
                "an error occurred while loading $type",
                adGroupIndex,
                adIndexInAdGroup,
            )
            return failed(adGroupIndex, adIndexInAdGroup, throwable)
        }

        /**
         * Sends events in this launch order: InsertionEndedEvent, AllInsertionsCompletedEvent,
         * then the BreakCompletedEvent from MainContent's init. breakEnded closes the break.
         */
        override fun mainContent(): PlayState = this.apply {
            endInsertion()
            adBreakEventProcessor.breakEnded()
            emitEvent(SgaiEvent.AllInsertionsCompletedEvent(adGroupIndex))
        }.run {
            MainContent()
        }

        override fun noahCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = if (isNextItem(adGroupIndex, adIndexInAdGroup)) {
            endInsertion()
            NoahCard(adGroupIndex, adIndexInAdGroup)
        } else {
            this
        }

        /**
         * With playoutRequired left at true, skip keeps the state. Only ContentPromo passes false
         * and can be skipped.
         */
        override fun skip(): PlayState = if (playoutRequired) {
            // Insertions that require playout stay in place when a skip is attempted
            AdsLogger.i("skip attempted but playoutRequired", adGroupIndex, adIndexInAdGroup)
            this
        } else {
            // Skipping reports InsertionSkipEvent, then marks the ad skipped in the playback
            // state, and moves to Skipped so the break stays open for the next item.
            emitEvent(SgaiEvent.InsertionSkipEvent(adGroupIndex, adIndexInAdGroup))
            exoAdPlaybackState.skipAd(adGroupIndex, adIndexInAdGroup)
            Skipped()
        }

        /**
         * The current item is reported cancelled rather than ended. No breakContentEnded,
         * onAdPlayed or breakEnded is called on this path.
         */
        override fun skipPod(): PlayState {
            emitEvent(SgaiEvent.InsertionCancelEvent(adGroupIndex, adIndexInAdGroup))
            emitEvent(SgaiEvent.AllInsertionsCompletedEvent(adGroupIndex))
            return MainContent()
        }

        override fun slug(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = if (isNextItem(adGroupIndex, adIndexInAdGroup)) {
            endInsertion()
            Slug(adGroupIndex, adIndexInAdGroup)
        } else {
            this
        }

        /**
         * Reports the item cancelled; Stopped then clears the listener.
         */
        override fun stop(): PlayState {
            emitEvent(SgaiEvent.InsertionCancelEvent(adGroupIndex, adIndexInAdGroup))
            return Stopped()
        }

        override fun tuneInCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = if (isNextItem(adGroupIndex, adIndexInAdGroup)) {
            endInsertion()
            TuneInCard(adGroupIndex, adIndexInAdGroup)
        } else {
            this
        }
    }

    /**
     * Tracks a regular ad. It mirrors AbstractInsertedContent but has its own class, so
     * isInsertedContent tests for it separately.
     */
    inner class AdContent(val adGroupIndex: Int, val adIndexInAdGroup: Int) : PlayState() {

        /**
         * Building the object starts the ad. It reports breakContentStarted with the in-group
         * index and emits InsertionPlayEvent typed AD with no visuals.
         */
        init {
            adBreakEventProcessor.breakContentStarted(adIndexInAdGroup)
            emitEvent(SgaiEvent.InsertionPlayEvent(InsertionType.AD, adGroupIndex, adIndexInAdGroup))
        }

        /**
         * Logs and records the failure for the current ad but keeps playing it in this state.
         */
        override fun failed(throwable: Throwable): PlayState = this.apply {
            AdsLogger.e(
                throwable,
                "an error occurred while playing/loading an ad",
                adGroupIndex,
                adIndexInAdGroup,
            )
            failed(adGroupIndex, adIndexInAdGroup, throwable)
        }

        private fun failed(adGroupIndex: Int, adIndexInAdGroup: Int, throwable: Throwable): PlayState {
            exoAdPlaybackState.adError(adGroupIndex, adIndexInAdGroup)
            emitEvent(SgaiEvent.InsertionFailedEvent(AdError.AdPlaybackError(adGroupIndex, adIndexInAdGroup, Exception(throwable))))
            return this
        }

        /**
         * Has the same order as endInsertion: break content ended, InsertionEndedEvent, then the
         * ad is marked played.
         */
        private fun endAd() {
            adBreakEventProcessor.breakContentEnded(adIndexInAdGroup)
            emitEvent(SgaiEvent.InsertionEndedEvent(adGroupIndex, adIndexInAdGroup))
            exoAdPlaybackState.onAdPlayed(adGroupIndex, adIndexInAdGroup)
        }

        override fun loadError(adGroupIndex: Int, adIndexInAdGroup: Int, throwable: Throwable): PlayState {
            AdsLogger.e(
                throwable,
                "An error occurred while loading ad",
                adGroupIndex,
                adIndexInAdGroup,
            )

            return failed(adGroupIndex, adIndexInAdGroup, throwable)
        }

        /**
         * Repeated callbacks for the same ad are ignored. For example, AdContent(1, 2) receiving
         * adContent(1, 2) stays, while adContent(1, 3) ends ad 2 and starts ad 3.
         */
        override fun adContent(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState {
            if (this.adGroupIndex == adGroupIndex && this.adIndexInAdGroup == adIndexInAdGroup) return this
            endAd()
            return AdContent(adGroupIndex, adIndexInAdGroup)
        }

        /**
         * A different insertion type is always a new item, so the ad is ended without an index
         * check.
         */
        override fun brandBumper(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this.apply {
            endAd()
        }.run {
            BrandBumper(adGroupIndex, adIndexInAdGroup)
        }

        override fun contentPromo(adGroupIndex: Int, adIndexInAdGroup: Int, visuals: List<BreakContentVisualInfo>?): PlayState = this.apply {
            endAd()
        }.run {
            ContentPromo(adGroupIndex, adIndexInAdGroup, visuals)
        }

        override fun noahCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this.apply {
            endAd()
        }.run {
            NoahCard(adGroupIndex, adIndexInAdGroup)
        }

        /**
         * Closes both the ad and the break. The AllInsertionsCompletedEvent is followed by
         * MainContent's BreakCompletedEvent.
         */
        override fun mainContent(): PlayState = this.apply {
            endAd()
            adBreakEventProcessor.breakEnded()
            emitEvent(SgaiEvent.AllInsertionsCompletedEvent(adGroupIndex))
        }.run {
            MainContent()
        }

        /**
         * Reports the ad cancelled and the group complete but skips the ended or played
         * bookkeeping, as the inserted states do.
         */
        override fun skipPod(): PlayState {
            emitEvent(SgaiEvent.InsertionCancelEvent(adGroupIndex, adIndexInAdGroup))
            emitEvent(SgaiEvent.AllInsertionsCompletedEvent(adGroupIndex))
            return MainContent()
        }

        override fun slug(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this.apply {
            endAd()
        }.run {
            Slug(adGroupIndex, adIndexInAdGroup)
        }

        /**
         * Reports the ad cancelled before Stopped is built and clears the listener.
         */
        override fun stop(): PlayState = this.apply {
            emitEvent(SgaiEvent.InsertionCancelEvent(adGroupIndex, adIndexInAdGroup))
        }.run {
            Stopped()
        }

        override fun tuneInCard(adGroupIndex: Int, adIndexInAdGroup: Int): PlayState = this.apply {
            endAd()
        }.run {
            TuneInCard(adGroupIndex, adIndexInAdGroup)
        }
    }

    /**
     * Passes playoutRequired as false, which makes this the only insertion that skip can leave.
     */
    inner class ContentPromo(
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        visuals: List<BreakContentVisualInfo>?,
    ) : AbstractInsertedContent(adGroupIndex, adIndexInAdGroup, InsertionType.CONTENT_PROMO, visuals, false)

    /**
     * Uses the defaults, so visuals are null and playout is required, meaning skip attempts are
     * only logged. NoahCard, Slug and TuneInCard below are built the same way with their own
     * types.
     */
    inner class BrandBumper(adGroupIndex: Int, adIndexInAdGroup: Int) : AbstractInsertedContent(adGroupIndex, adIndexInAdGroup, InsertionType.BRAND_BUMPER)

    inner class NoahCard(adGroupIndex: Int, adIndexInAdGroup: Int) : AbstractInsertedContent(adGroupIndex, adIndexInAdGroup, InsertionType.NOAH_CARD)

    inner class Slug(adGroupIndex: Int, adIndexInAdGroup: Int) : AbstractInsertedContent(adGroupIndex, adIndexInAdGroup, InsertionType.SLUG)

    inner class TuneInCard(adGroupIndex: Int, adIndexInAdGroup: Int) : AbstractInsertedContent(adGroupIndex, adIndexInAdGroup, InsertionType.TUNE_IN_CARD)
}
