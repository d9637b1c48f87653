package com.evtetec.libmarketingprivacy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.openLink

/**
 * The privacy settings link opens the privacy SDK's screen (its stand-in), which the app's
 * injector hands the user's consent choices: none is known before the consent platform answers.
 */
@RunWith(RobolectricTestRunner::class)
class MarketingPrivacyActivityTest {

    @Test
    fun privacySettingsLinkShowsTheConsentChoices() {
        val intent = openLink("newsapp://privacySettings")
        val root = Robolectric.buildActivity(MarketingPrivacyActivity::class.java, intent).setup().get().window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(root)
        assertEquals("Privacy settings", shown.first())
        assertEquals("Performance: Not known", shown[2])
    }

    private fun texts(view: View): List<String> =
        (if (view is TextView) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())
}
