package com.evtetec.velmedex.elections

import app.zalratia.NavigationBar

/**
 * The races to follow (app.nav.intent.FollowRacesIntentFactory): a layout screen whose layout is
 * the one the endpoint map names for them (fetchFollowRaces), each race drawn with its follow button.
 */
class FollowRacesActivity : NavigationBar()
