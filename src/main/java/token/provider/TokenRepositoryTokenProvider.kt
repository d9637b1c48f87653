package token.provider

import app.token.TokenRepository
import network.retrofit.TokenProvider
import java.util.concurrent.atomic.AtomicReference

/**
 * The access token for requests: the latest token that [tokenRepository] gave, or none while it
 * has given none or the latest is empty (signed out).
 */
class TokenRepositoryTokenProvider(tokenRepository: TokenRepository) : TokenProvider {
    private val latest = AtomicReference<String?>(null)

    init {
        tokenRepository.tokens().subscribe({ latest.set(it.value.ifEmpty { null }) }, { latest.set(null) })
    }

    override fun token(): String? = latest.get()
}
