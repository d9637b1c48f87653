package com.jalnovo.sdk.content

import com.jalnovo.sdk.content.custom.CustomContentApi
import com.jalnovo.sdk.content.search.SearchApi
import com.jalnovo.sdk.internal.content.DaggerContentPluginComponent
import com.jalnovo.sdk.plugin.Plugin
import com.jalnovo.sdk.plugin.PluginExtra
import com.jalnovo.sdk.plugin.PluginRegistry

import javax.inject.Inject

/**
 * This is the content plugin class. A [ContentPlugin] implementation will register a [ContentApi], its [SearchApi] and its [CustomContentApi] with the [PluginRegistry].
 */
class ContentPlugin : Plugin {
    @Inject
    internal lateinit var api: ContentApi

    @Inject
    internal lateinit var converterProvider: GraphQlConverterProvider

    /**
     * Injection must finish first, because registration reads the lateinit api and would throw if
     * it were not yet set.
     */
    override fun initialize(registry: PluginRegistry, extra: PluginExtra?) {
        DaggerContentPluginComponent
            .builder()
            .registry(registry)
            .build()
            .inject(this)

        registry.registerPluginApi(ContentApi::class.java, api)
        // The search and custom APIs registered here are the instances held by api, so every
        // lookup returns the same objects.
        registry.registerPluginApi(SearchApi::class.java, api.searchApi)
        registry.registerPluginApi(CustomContentApi::class.java, api.customApi)
    }
}
