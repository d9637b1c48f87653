package telemetry

import mparticle.receiver.EventReceiverScope
import mparticle.receiver.MParticleIdentityAnon
import mparticle.receiver.MParticleIdentityAuthenticated

/** A signed-in user, by account id ([swid]) and the identity (e-mail) signed in with. */
data class IdentityScope(val swid: String, val identity: String?)

/** A user who is not signed in, known by the anonymous [swid]. */
data class ShareScope(val swid: String)

/** Identifies the analytics user as the signed-in [scope], then runs [block] for that user. */
fun EventReceiverScope.withIdentity(scope: IdentityScope, block: () -> Unit) =
    identify(MParticleIdentityAuthenticated(scope.swid, scope.identity), block)

/** Identifies the analytics user as the signed-out [scope], then runs [block] for that user. */
fun EventReceiverScope.withScope(scope: ShareScope, block: () -> Unit) =
    identify(MParticleIdentityAnon(scope.swid), block)
