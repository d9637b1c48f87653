package com.jalnovo.sdk.content.custom

import com.jalnovo.sdk.content.ContentExtension

import javax.inject.Provider

import javax.inject.Inject

/**
 * Both dependencies come from injection. The provider's element type is left open.
 */
internal class DefaultCustomContentApi @Inject constructor(
        private val transactionProvider: Provider<*>,
        private val extension: ContentExtension
) : CustomContentApi {

	companion object {

	}
}
