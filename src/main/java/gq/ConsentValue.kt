package gq

import android.content.Context

/**
 * The user's captions setting, kept in the app's preferences: whether captions are on and, when
 * they were turned on, the language they were chosen for.
 */
class ConsentValue(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val isEnabled: Boolean
        get() = preferences.getBoolean(KEY_ENABLED, false)

    fun setEnabled(enabled: Boolean, language: String? = null) {
        preferences.edit()
            .putBoolean(KEY_ENABLED, enabled)
            .putString(KEY_LANGUAGE, language)
            .apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "trackManagerSettings"
        const val KEY_ENABLED = "captionsEnabled"
        const val KEY_LANGUAGE = "captionsLanguage"
    }
}
