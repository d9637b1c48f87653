package ageverification

import android.app.Activity
import io.reactivex.Maybe

/**
 * The age check run at launch. check emits the navigation to the age verification when the user
 * still has to pass it, and completes empty when nothing is asked of them.
 */
interface AgeVerificationService {
    fun check(): Maybe<Activity.() -> Unit>
}
