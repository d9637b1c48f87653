package com.evtetec.settings

import androidx.activity.OnBackPressedCallback
import app.events4.BackEvent
import app.mvi.MviActivity

/**
 * The settings screen (opened by settings.SettingsIntents): the pages of the settings, one
 * app.resources.SettingsFragment each, over the page store app.page.PageStore, which keeps the
 * back stack of their ids. Its screen module is app.di7.DaggerSettingsHostComponent, bound by the
 * injector that runs in onCreate (app.di.InjectorModule.provideSettingsScreen).
 *
 * Back presses go to the screen as system events (app.di7.RelayModule turns them into closing the
 * page on top), so back first returns to the previous page and leaves only from the first.
 */
class SettingsHostActivity : MviActivity() {

    override fun onCreateInternal() {
        super.onCreateInternal()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                postSystemEvent(BackEvent)
            }
        })
    }
}
