/*
 * Adapts TokenParser to EncryptedTokenDecoder, returning the parsed result's token, or null when
 * parsing yields null. Decode errors and entitlement errors are logged through the current Logger.
 */
package app.di2

import entitlement.token.TokenParser
import app.logging.Logger
import session.EncryptedTokenDecoder

class TokenDecoder(private val tokenParser: TokenParser) : EncryptedTokenDecoder {

  override fun decode(encryptedToken: String): String? {
    return tokenParser.parse(
      token = encryptedToken,
      onTokenDecodeError = { Logger.current().logException(it, "Error while decoding token") },
      onEntitlementError = { Logger.current().logException(it, "Json entitlement error") }
    )?.token
  }
}
