package app.nav.intent

import android.content.Intent
import navigation.NavigationAction

/**
 * The intent producer of the session navigator (ThrowingIntentFactory): a session has no screen to
 * open, so it asks ThrowingIntentFactory.createIntent, which throws.
 */
class PlaybackSessionParametersFactory : (NavigationAction.Session) -> Intent {
    override fun invoke(action: NavigationAction.Session): Intent = ThrowingIntentFactory.createIntent(action)
}
