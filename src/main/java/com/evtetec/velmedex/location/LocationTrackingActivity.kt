package com.evtetec.velmedex.location

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.onboarding.view.LocationView

/**
 * The screen that the enableLocationTracking link opens (app.location.LocationTrackingIntents):
 * the app's location step (app.onboarding.view.LocationView), which asks for the device's location.
 */
class LocationTrackingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { LocationView() }
    }
}
