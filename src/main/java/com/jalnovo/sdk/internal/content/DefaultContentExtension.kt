/*
 * Declares a ContentExtension that Dagger injects with an AccessTokenProvider, a ContentClient and
 * RenewSessionTransformers. The class body adds no members of its own.
 */
package com.jalnovo.sdk.internal.content

import com.jalnovo.sdk.content.ContentExtension
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.session.RenewSessionTransformers

import javax.inject.Inject

internal class DefaultContentExtension @Inject constructor(
    private val tokenProvider: AccessTokenProvider,
    private val client: ContentClient,
    private val sessionTransformers: RenewSessionTransformers
) : ContentExtension {
}
