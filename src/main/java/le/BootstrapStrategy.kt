package le

import ageverification.AgeVerificationService
import android.app.Activity
import io.reactivex.Maybe

/**
 * The age check of the boot sequence for an app that asks no age of its users: the splash goes on
 * to its navigation without stopping at an age verification.
 */
class BootstrapStrategy : AgeVerificationService {

    override fun check(): Maybe<Activity.() -> Unit> = Maybe.empty()
}
