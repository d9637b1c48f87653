package com.jalnovo.sdk.content.search

import com.jalnovo.sdk.content.ContentExtension

import javax.inject.Provider

import javax.inject.Inject

/**
 * Both dependencies come from injection. The provider's element type is left open.
 */
internal class DefaultSearchApi @Inject constructor(
		private val transactionProvider: Provider<*>,
        private val extension: ContentExtension
) : SearchApi {

	companion object {

	}
}
