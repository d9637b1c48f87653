// Stand-in for the maker's sign-in SDK (session), which can't be had: the user's sign-in session on
// this device. Sign-in can't be had here, so the user stays signed out; nothing of it is called yet.
package session

import entitlement.token.TokenParser

class SessionManager(
    private val deviceInstallId: String,
    private val isAnonymousAccountEnabled: Boolean,
    private val onProfileMigrateAnonymousEnabled: () -> Boolean,
    private val onProfileMigrateAnonymousDisabled: () -> Boolean,
    private val encryptedTokenDecoder: EncryptedTokenDecoder,
    private val tokenParser: TokenParser
)
