/*
 * Builds explicit intents that open HomeActivity.
 */
package home

import android.content.Context
import android.content.Intent
import com.evtetec.activity.home.HomeActivity

abstract class HomeIntents {

    companion object {

        fun createHomeIntent(context: Context, tabName: String?, keepScreenOn: Boolean? = null): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                putExtra("com.evtetec.home.HomeActivity.ArgumentTabName", tabName)
                // The screen-on extra is added only when a value is given, so the receiver can
                // tell unset apart from false. The tab extra is always put, even when it is null.
                keepScreenOn?.let { putExtra("com.evtetec.home.HomeActivity.ArgumentKeepScreenOn", keepScreenOn) }
            }
        }
    }
}
