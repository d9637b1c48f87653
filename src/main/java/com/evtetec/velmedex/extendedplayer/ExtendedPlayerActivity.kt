package com.evtetec.velmedex.extendedplayer

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.events4.BackEvent
import app.events4.IntentEvent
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
 * carries a video id into loading that video), as do back presses (turned into navigating back).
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
}
