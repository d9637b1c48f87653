/*
 * Draws the extended player screen with Compose from each ExtendedPlayerViewState the cycle
 * renders, and sends the viewer's taps back to the cycle as intents. Each new video id asks the
 * controller to load that video once, and each new set of feeds becomes the navigator's playlist.
 * While the screen is in picture-in-picture, only the player's surface is drawn.
 */
package app.extendedplayer.ui

import a1.ExtendedPlayerViewState
import a1.videoId
import activityhelper.ActivityHelper
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.config3.AutoPlaySettings
import app.events4.PictureInPictureModeChanged
import app.events4.PipState
import app.extendedplayer.mvi.ExtendedPlayerIntent
import app.mediaplayer.MediaPlayerCommand
import app.mediaplayer.MediaPlayerCommandRelay
import app.mvi.MviIntent
import app.mvi.ViewState
import app.pip.PipParamsUpdater
import app.player.state.PlaylistNavigator
import app.ui.common.ObservePipState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import theme.CustomTheme
import views.BasePresenter

/**
 * The extended player's screen: the player's surface (16:9) on top, then the video's title and
 * description from its extended layout and, for each section of the layout, its title and the
 * up-next videos of its feed. Each video loaded asks [playerController] to load it, to play by
 * itself when the viewer's auto-play setting ([playerSettings]) and the launch allow it; the
 * up-next ids become the playlist of [playlistStateHolder]. Tapping an up-next video loads it in
 * place. The surface's bounds in the window are the picture-in-picture window's source and aspect
 * ratio ([PipParamsUpdater]; from Android 12 the screen enters it by itself as the viewer leaves,
 * when [enablePip]). In picture-in-picture (when [enablePip]) only the player's surface is shown.
 */
class ExtendedPlayerPresenter(
    private val playerController: MediaPlayerCommandRelay,
    activityHelper: ActivityHelper,
    private val customTheme: CustomTheme,
    private val playerSettings: AutoPlaySettings,
    private val pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
    private val enablePip: Boolean,
    private val playlistStateHolder: PlaylistNavigator,
    exceptionHandler: (Throwable) -> Unit,
) : BasePresenter(exceptionHandler) {

    /**
     * A PublishSubject does not replay, so taps made before the cycle subscribes are lost.
     */
    private val viewIntents = PublishSubject.create<ExtendedPlayerIntent>()

    /**
     * The helper's context must be an Activity, or building the presenter fails with
     * ClassCastException.
     */
    private val pipParamsUpdater = PipParamsUpdater(activityHelper.context() as Activity, enablePip)

    /**
     * Taps are this presenter's only intent stream.
     */
    override fun intents(): List<Observable<out MviIntent>> = listOf(viewIntents)

    @Composable
    override fun Theme(content: @Composable () -> Unit) {
        customTheme.wrapper(null, content)
    }

    @Composable
    override fun render(state: ViewState) {
        val viewState = state as ExtendedPlayerViewState
        // Stays false when PiP is off, so the details are always shown then; Entering and Entered
        // both count as in PiP.
        var inPictureInPicture by remember { mutableStateOf(false) }
        if (enablePip) {
            pictureInPictureSubject.ObservePipState { inPictureInPicture = it is PipState.InPip }
        }
        // Keyed on the video id, so a new video disposes the pending read of the old one and loads
        // afresh; a re-render with the same id loads nothing.
        DisposableEffect(viewState.videoId) {
            // take(1) reads the setting once per video; for example, a setting of true with
            // autoPlayMode false loads the video without playing it.
            val autoPlay = playerSettings.observeAutoPlay().take(1).subscribe({ enabled ->
                playerController.accept(MediaPlayerCommand.Load(viewState.videoId, enabled && viewState.autoPlayMode))
            }, exceptionHandler)
            onDispose { autoPlay.dispose() }
        }
        LaunchedEffect(viewState.feeds) {
            // Ids are taken from all sections in order, and items without a video id are dropped.
            val upNext = viewState.feeds.flatten().mapNotNull { it.videoId() }
            // When no id is found the navigator keeps the playlist it had.
            if (upNext.isNotEmpty()) {
                playlistStateHolder.setPlaylist(upNext, viewState.videoId, viewState.videoId, viewState.playlistId)
            }
        }
        Column(Modifier.fillMaxSize().background(Color.Black).verticalScroll(rememberScrollState())) {
            // Reports the surface's position in the window on each layout, so the PiP window
            // follows the surface's bounds.
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color(0xFF202020)).onGloballyPositioned(pipParamsUpdater))
            if (!inPictureInPicture) {
                Details(viewState)
            }
        }
    }

    @Composable
    private fun Details(viewState: ExtendedPlayerViewState) {
        val layout = viewState.layout
        val lead = (layout?.component?.block as? ContentBlock.Card2)
        Column(Modifier.padding(16.dp)) {
            when {
                // An error outranks the layout, so a failed load shows the message even when a
                // layout exists.
                viewState.error != null -> Text("This video can't be shown.", color = Color.White)
                layout == null -> Text("Loading…", color = Color.Gray)
                else -> {
                    // Falls back to the lead card's primary text, then to the empty string; for
                    // example, a null title and a lead text of "News" gives "News".
                    val title = layout.title ?: lead?.primaryText.orEmpty()
                    Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    (lead as? ContentBlock.Card2.GridCard)?.secondaryText?.takeIf { it.isNotEmpty() }?.let {
                        Text(it, color = Color.LightGray, modifier = Modifier.padding(top = 4.dp))
                    }
                    Text(
                        "Share",
                        color = Color.White,
                        modifier = Modifier.padding(vertical = 12.dp)
                            .clickable { viewIntents.onNext(ExtendedPlayerIntent.Share(viewState.videoId, title)) },
                    )
                    // Sections and feeds are matched by position, so a section without a feed at
                    // its index shows only its title.
                    layout.sections.forEachIndexed { index, section ->
                        Text(section.title, color = Color.White, fontSize = 18.sp, modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
                        viewState.feeds.getOrNull(index).orEmpty().forEach { UpNextItem(it, viewState) }
                    }
                }
            }
        }
    }

    @Composable
    private fun UpNextItem(item: ComponentData, viewState: ExtendedPlayerViewState) {
        // Items whose block is not a Card2 draw nothing.
        val card = item.block as? ContentBlock.Card2 ?: return
        val videoId = item.videoId()
        Row(
            Modifier.fillMaxWidth().padding(vertical = 6.dp).clickable(enabled = videoId != null) {
                viewIntents.onNext(ExtendedPlayerIntent.LoadVideo(videoId!!, viewState.playlistId.orEmpty(), !viewState.playlistId.isNullOrEmpty()))
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.padding(end = 12.dp).fillMaxWidth(0.35f).aspectRatio(16f / 9f).background(Color(0xFF303030)))
            Column {
                Text(card.primaryText, color = Color.White)
                (card as? ContentBlock.Card2.GridCard)?.secondaryText?.takeIf { it.isNotEmpty() }?.let {
                    Text(it, color = Color.Gray, fontSize = 12.sp)
                }
            }
        }
    }
}
