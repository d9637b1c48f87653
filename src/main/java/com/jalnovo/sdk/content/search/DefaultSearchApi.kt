package com.jalnovo.sdk.content.search

import com.jalnovo.sdk.content.ContentExtension
import com.jalnovo.sdk.internal.service.ServiceTransaction

import javax.inject.Provider

import javax.inject.Inject

/**
 * Both dependencies come from injection; the provider yields the current service transaction.
 */
internal class DefaultSearchApi @Inject constructor(
		private val transactionProvider: Provider<ServiceTransaction>,
        private val extension: ContentExtension
) : SearchApi {

	companion object {

	}
}
