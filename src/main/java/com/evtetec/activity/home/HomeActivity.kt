package com.evtetec.activity.home

import app.mvi.MviActivity

/**
 * Hosts the home tabs (app.di3.HomeTabs, app.home.HomeComposeView, home2.HomeStore). The tabs take
 * their view models from this activity's store and their layout providers from its injector
 * (androidInjector()); the tab to open comes in the intent extras that home.HomeIntents writes.
 */
class HomeActivity : MviActivity()
