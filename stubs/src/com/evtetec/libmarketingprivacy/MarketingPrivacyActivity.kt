// Stand-in for the maker's marketing privacy SDK (com.evtetec.libmarketingprivacy), which no registry serves: its privacy
// settings screen, which shows the user's choice in each consent category; a tap on a category switches it.
package com.evtetec.libmarketingprivacy

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.consent.ConsentSource
import app.consent.CookieCategory
import app.content.ConsentState
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import settings.PrivacySettings

/** The privacy settings screen; the app's injector hands it [privacySettings] before it is drawn. */
class MarketingPrivacyActivity : AppCompatActivity() {
    lateinit var privacySettings: PrivacySettings

    /** How the app's injector (app.privacy.PrivacyActivityInjector) hands the settings over. */
    fun A(settings: PrivacySettings) {
        privacySettings = settings
    }

    private var choices: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
        rows.addView(TextView(this).apply { text = "Privacy settings"; textSize = 22f })
        var shown: ConsentSource? = null
        val states = CookieCategory.values().associateWith { category ->
            TextView(this).also(rows::addView).apply {
                setOnClickListener { privacySettings.choose(category, shown?.stateOf(category) != ConsentState.OPT_IN) }
            }
        }
        setContentView(rows)
        choices = privacySettings.consent().observeOn(AndroidSchedulers.mainThread()).subscribe { consent ->
            shown = consent
            states.forEach { (category, row) -> row.text = "${LABELS.getValue(category)}: ${describe(consent.stateOf(category))}" }
        }
    }

    override fun onDestroy() {
        choices?.dispose()
        super.onDestroy()
    }

    private fun describe(state: ConsentState) = when (state) {
        ConsentState.OPT_IN -> "On"
        ConsentState.OPT_OUT -> "Off"
        else -> "Not known"
    }

    private companion object {
        val LABELS = mapOf(
            CookieCategory.STRICTLY_NECESSARY to "Strictly necessary",
            CookieCategory.PERFORMANCE to "Performance",
            CookieCategory.FUNCTIONAL to "Functional",
            CookieCategory.TARGETING to "Targeting",
            CookieCategory.SOCIAL_MEDIA to "Social media",
        )
    }
}
