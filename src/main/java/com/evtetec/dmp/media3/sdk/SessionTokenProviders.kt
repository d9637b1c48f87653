package com.evtetec.dmp.media3.sdk

import com.jalnovo.sdk.session.SessionApi
import javax.inject.Provider

/** The token that a stand-alone playback was given, for its licence requests. */
internal class StandaloneSessionTokenProvider(private val token: String) : Provider<String> {
    override fun get(): String = token
}

/**
 * The session's current access token for licence requests, read at each request so that a renewed
 * session is used; the playback's own [token] where the session has none.
 */
internal class SdkSessionTokenProvider(
    private val sessionApi: SessionApi,
    private val token: String?,
) : Provider<String> {
    override fun get(): String = sessionApi.getAccessToken() ?: token.orEmpty()
}
