/*
 * Reads an activity's Intent and that Intent's extras, returning a new empty Intent or Bundle when
 * either is null.
 */
package app.di4

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class IntentModule {

    fun provideIntent(activity: Activity): Intent {
        return activity.intent ?: Intent()
    }

    fun provideExtras(intent: Intent): Bundle {
        return intent.extras ?: Bundle()
    }
}
