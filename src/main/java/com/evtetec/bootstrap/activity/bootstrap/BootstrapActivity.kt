package com.evtetec.bootstrap.activity.bootstrap

import app.mvi.MviActivity

/**
 * The launcher (splash). Its screen, view model and side effects come from bootstrap.ActivityModule
 * and bootstrap.BootstrapModule through the injector that MviActivity's onCreate runs; the launch
 * URI (a deep link) is read from the intent there.
 */
class BootstrapActivity : MviActivity()
