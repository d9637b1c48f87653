package settings

import app.consent.ConsentSource
import io.reactivex.Observable

/**
 * The app's privacy settings as it hands them to the marketing privacy SDK's screen
 * (app.privacy.PrivacyActivityInjector): the user's consent choices, then each change.
 */
fun interface PrivacySettings {
    fun consent(): Observable<ConsentSource>
}
