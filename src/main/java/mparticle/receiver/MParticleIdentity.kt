package mparticle.receiver

import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest

/** Who the analytics SDK identifies the user as when it starts. */
sealed class MParticleIdentity {

    abstract fun toRequest(): IdentityApiRequest
}

/** A user who is not signed in: known by the profile's anonymous id. */
data class MParticleIdentityAnon(val id: String) : MParticleIdentity() {

    override fun toRequest(): IdentityApiRequest =
        IdentityApiRequest.withEmptyUser().userIdentity(MParticle.IdentityType.Other, id).build()
}

/** A signed-in user: the account id and its e-mail. */
data class MParticleIdentityAuthenticated(val id: String, val email: String?) : MParticleIdentity() {

    override fun toRequest(): IdentityApiRequest =
        IdentityApiRequest.withEmptyUser().customerId(id).email(email).build()
}
