// Stand-in for the maker's sign-in SDK (session), which can't be had: turns an encrypted sign-in
// token into the token the app sends.
package session

interface EncryptedTokenDecoder {
    /** The decoded token; null when [encryptedToken] can't be read. */
    fun decode(encryptedToken: String): String?
}
