/*
 * Opens the location-tracking screen from the intent that openLink gives for the app link. The
 * test passes once settling finds the Enable Location text.
 */
package com.evtetec.velmedex.location

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.openLink
import screens.settleUntilShown

/** The enableLocationTracking link opens the location-tracking screen, which asks for the device's location. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationTrackingActivityTest {

    @Test
    fun locationTrackingLinkAsksForTheLocation() {
        val intent = openLink("newsapp://enableLocationTracking")
        // Pausing the Choreographer before setup means frames advance only when the test settles
        // the looper.
        ShadowChoreographer.setPaused(true)
        val root = Robolectric.buildActivity(LocationTrackingActivity::class.java, intent).setup().get().window.decorView
        assertTrue(settleUntilShown(root, listOf("Enable Location")).contains("Enable Location"))
    }
}
