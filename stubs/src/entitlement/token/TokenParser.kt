// Stand-in for the maker's sign-in SDK (entitlement.token), which can't be had: reads the payload of
// a sign-in token ("header.payload.signature", the payload base64url-encoded JSON).
package entitlement.token

import com.evtetec.entitlement.dtci.DtciTokenPayload
import com.squareup.moshi.JsonAdapter
import java.util.Base64

interface TokenParser {
    /**
     * The payload of [token]; null when it can't be read: [onTokenDecodeError] gets a token that
     * isn't a well-formed token, [onEntitlementError] a payload that isn't the expected JSON.
     */
    fun parse(
        token: String,
        onTokenDecodeError: (Throwable) -> Unit,
        onEntitlementError: (Throwable) -> Unit
    ): DtciTokenPayload?
}

class TokenParserImpl(private val adapter: JsonAdapter<DtciTokenPayload>) : TokenParser {

    override fun parse(
        token: String,
        onTokenDecodeError: (Throwable) -> Unit,
        onEntitlementError: (Throwable) -> Unit
    ): DtciTokenPayload? {
        val json = try {
            val parts = token.split('.')
            require(parts.size == 3) { "A token has three parts, not ${parts.size}" }
            String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            onTokenDecodeError(e)
            return null
        }
        return try {
            adapter.fromJson(json)
        } catch (e: Exception) {
            onEntitlementError(e)
            null
        }
    }
}
