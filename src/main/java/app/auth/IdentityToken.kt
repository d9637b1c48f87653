package app.auth

/**
 * A sign-in token as the identity repository emits it on each change: the token itself and the
 * identity it was issued to, or none when nobody is signed in. The token's value is left out of
 * toString, since tokens are logged.
 */
class IdentityToken(val value: String, private val identity: Identity?) {

    fun identity(): Identity? = identity

    override fun toString(): String = "IdentityToken(identity=$identity)"

    /**
     * Who a token was issued to; a guest identity has not signed in.
     */
    data class Identity(val id: String, val guest: Boolean)
}
