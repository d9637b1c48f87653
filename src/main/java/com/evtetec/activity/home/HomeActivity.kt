package com.evtetec.activity.home

import android.content.Intent
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import app.events4.BackEvent
import app.events4.IntentEvent
import app.mvi.MviActivity

/**
 * Hosts the home tabs (app.di3.HomeTabs, app.home.HomeComposeView, home2.HomeStore). The tabs take
 * their view models from this activity's store and their layout providers from its injector
 * (androidInjector()); the tab to open comes in the intent extras that home.HomeIntents writes.
 * Its screen module is app.di3.HomeSubcomponent, built from app.di5's home modules and bound by
 * the injector that runs in onCreate.
 *
 * Back presses and new intents go to the screen as system events (app.di5.HomeModule turns them
 * into HomeEvent.BackPressed and HomeEvent.DeepLink), so back first returns to the home tab and
 * only then leaves.
 */
class HomeActivity : MviActivity() {

    override fun onCreateInternal() {
        super.onCreateInternal()
        if (intent.getBooleanExtra(ARGUMENT_KEEP_SCREEN_ON, false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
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

    private companion object {
        const val ARGUMENT_KEEP_SCREEN_ON = "com.evtetec.home.HomeActivity.ArgumentKeepScreenOn"
    }
}
