/*
 * Holds the custom-content and search APIs handed in by injection and exposes them as ContentApi
 * properties.
 */
package com.jalnovo.sdk.content

import com.jalnovo.sdk.content.custom.CustomContentApi
import com.jalnovo.sdk.content.search.SearchApi

import javax.inject.Inject

internal class DefaultContentApi @Inject constructor(
        override val customApi: CustomContentApi,
        override val searchApi: SearchApi
) : ContentApi
