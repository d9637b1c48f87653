package com.evtetec.velmedex.extendedplayer

import android.content.Intent
import android.content.res.Configuration
import androidx.activity.OnBackPressedCallback
import app.events4.BackEvent
import app.events4.IntentEvent
import app.events4.PictureInPictureModeChanged
import app.events4.PipState
import app.mvi.MviActivity

/**
 * The extended (full-screen) video player, opened by name with the extras that
 * app.player.launch.PlayerIntents writes (the video id, playlist, start type ...; read back by
 * app.di.factory2.ContentViewSource and app.di.factory2.ExtendedPlayerIntents). Its screen module
 * is the extended player's graph (app.extendedplayer.DaggerExtendedPlayerComponent), bound by the
 * injector that runs in onCreate (app.di.InjectorModule.provideExtendedPlayerScreen).
 *
 * PlayerIntents clears the activities above a running player, so a new video reaches this one as
 * a new intent: it goes to the screen as a system event (ExtendedPlayerIntents turns one that
 * carries a video id into loading that video), as do back presses (turned into navigating back)
 * and picture-in-picture changes (the screen then shows the player alone).
 */
class ExtendedPlayerActivity : MviActivity() {

    override fun onCreateInternal() {
        super.onCreateInternal()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                postSystemEvent(BackEvent)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        postSystemEvent(IntentEvent(intent))
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        postSystemEvent(
            PictureInPictureModeChanged(
                if (isInPictureInPictureMode) PipState.InPip.Entered else PipState.Exited,
                intent.getStringExtra("ARGUMENT_VIDEO_ID").orEmpty(),
                intent.getStringExtra("ARGUMENT_VIDEO_TITLE"),
            ),
        )
    }
}
