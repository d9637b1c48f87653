package player

import com.evtetec.dmp.AuthorizationData

/** Gives the player SDK the authorization for the session it starts, each time it asks. */
fun interface AuthorizationDataProvider {
    operator fun invoke(): AuthorizationData
}
