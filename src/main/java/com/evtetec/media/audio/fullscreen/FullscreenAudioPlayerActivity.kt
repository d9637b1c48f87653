/*
 * Shows one audio item full screen and drives its playback through a VideoPlayer that is either
 * reused from the app's player holder or created, prepared and started here. onCreate sets the
 * Compose content first, then subscribes to obtain the player; its success fills the Compose state
 * fields that Screen reads, so the screen recomposes from loading to the controls. All
 * subscriptions go into one CompositeDisposable that onDestroy disposes. A player is released only
 * when this screen created it and the activity is finishing.
 */
package com.evtetec.media.audio.fullscreen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.api.VideoPlayer
import app.player.state.PlaybackState2
import com.evtetec.velmedex.VelmeDexApplication
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import params.MediaParams
import java.util.concurrent.TimeUnit

/**
 * The full-screen audio player, as media.audio.intents.createIntent starts it: the media's id, type
 * ("podcast" for an episode) and parameters. The player is made by the app's player factory (the
 * media player subcomponent's: an episode plays on the podcast engine), prepared and started; the
 * screen shows the episode's title, a play/pause button and the position, and releases the player
 * that it made when it finishes. The player is the app's playing player while it plays; opened for
 * that episode (the background playback's notification), the screen shows the playing player.
 */
class FullscreenAudioPlayerActivity : ComponentActivity() {

    /**
     * Holds the player chain, the title and state streams and the position poll, so that one
     * dispose in onDestroy stops them all.
     */
    private val disposables = CompositeDisposable()
    private var player by mutableStateOf<VideoPlayer?>(null)
    private var title by mutableStateOf("")
    private var state by mutableStateOf(PlaybackState2.UNKNOWN)
    private var position by mutableIntStateOf(0)
    private var duration by mutableIntStateOf(0)
    private var failed by mutableStateOf(false)
    /**
     * Set only in the creation branch's doOnSuccess, so a player reused from the holder is never
     * released by this screen.
     */
    private var madeHere = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as VelmeDexApplication
        val mediaId = intent.getStringExtra(ARGUMENT_MEDIA_ID).orEmpty()
        val mediaType = intent.getStringExtra(ARGUMENT_MEDIA_TYPE) ?: "podcast"
        val params = MediaParams.decode(intent.getStringExtra(ARGUMENT_MEDIA_PARAMS))
        // Content is set before any player exists; Screen shows "Loading…" until the player field
        // is assigned.
        setContent { Screen() }
        // Opened for the episode that plays now (the playback notification's screen), it shows that player.
        val playing = app.playerInstanceHolder.current?.takeIf { it.first == mediaId }?.second
        // Keeps the factory's player before preparing finishes, so doOnDispose can release it if
        // the chain is disposed first.
        var made: VideoPlayer? = null
        // The flatMap, observeOn, doOnSuccess and doOnDispose chain belongs to the else branch
        // only: a reused player is not prepared, started or stored in the holder again.
        val players = if (playing != null) Single.just(playing) else app.mediaPlayerSubcomponent.events().create(mediaId, mediaType, params)
            .flatMap { made = it; it.prepare(0) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { app.playerInstanceHolder.setCurrent(mediaId, it); it.start(); madeHere = true }
            .doOnDispose { made?.release() }
        // An error from creating or preparing sets failed, and Screen then shows the error text in
        // place of loading.
        disposables += players
            .subscribe({ prepared ->
                player = prepared
                disposables += prepared.titleChanges().subscribe { title = it }
                disposables += prepared.stateChanges().subscribe { state = it }
                // Polls from time 0 every 500 ms on the main thread, because position and duration
                // are read from the player rather than pushed.
                disposables += Observable.interval(0, 500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    position = prepared.currentPosition(TimeUnit.MILLISECONDS)
                    duration = prepared.duration
                }
            }, { failed = true })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // isFinishing is false on a configuration change, so a player made here outlives that
        // destroy and is not released.
        if (isFinishing && madeHere) player?.release()
    }

    @Composable
    private fun Screen() {
        Column(
            Modifier.fillMaxSize().background(Color(0xFF101820)).padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The failed case is checked before the null player, so an error replaces the loading
            // text.
            when {
                failed -> Text("This episode can't be played.", color = Color.White)
                player == null -> Text("Loading…", color = Color.Gray)
                else -> {
                    Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    // BUFFERING counts as playing: the button reads "Pause", and a tap calls
                    // setPlaying(false).
                    val playing = state == PlaybackState2.PLAYING || state == PlaybackState2.BUFFERING
                    Text(
                        if (playing) "Pause" else "Play",
                        color = Color.Black,
                        modifier = Modifier.padding(vertical = 16.dp).background(Color(0xFFFFC845)).padding(horizontal = 24.dp, vertical = 12.dp)
                            .clickable { player?.setPlaying(!playing) },
                    )
                    Text("${time(position)} / ${time(duration)}", color = Color.LightGray)
                }
            }
        }
    }

    /**
     * Minutes are not wrapped into hours. For example, 3,725,000 ms gives 62 minutes and 5
     * seconds, shown as "62:05".
     */
    private fun time(ms: Int): String = "%d:%02d".format(ms / 60_000, ms / 1000 % 60)

    companion object {
        // Intent extras read in onCreate: a missing id becomes an empty string, and a missing type
        // defaults to "podcast".
        const val ARGUMENT_MEDIA_ID = "argument_media_id"
        const val ARGUMENT_MEDIA_TYPE = "argument_media_type"
        const val ARGUMENT_MEDIA_PARAMS = "argument_media_params"
    }
}
