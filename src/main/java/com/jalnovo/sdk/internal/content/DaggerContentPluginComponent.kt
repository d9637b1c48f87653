/*
 * Builds the content plugin's object graph from a plugin registry and hands its results to a
 * ContentPlugin. The builder must receive the registry before build(). The component then creates
 * everything lazily: one converter provider, a content client that uses it, and an extension
 * holding the registry's access token provider and session renewal. The custom and search APIs
 * share that extension and the unscoped transaction provider. Calling inject() fills both plugin
 * fields from the same cached instances.
 */
package com.jalnovo.sdk.internal.content

import com.jalnovo.sdk.content.ContentPlugin
import com.jalnovo.sdk.content.DefaultContentApi
import com.jalnovo.sdk.content.GraphQlConverterProvider
import com.jalnovo.sdk.content.custom.DefaultCustomContentApi
import com.jalnovo.sdk.content.search.DefaultSearchApi
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_ServiceTransactionFactory
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.plugin.PluginRegistry
import dagger.internal.InstanceFactory

/** The content plugin's object graph, over the session's extensions in its [PluginRegistry]. */
internal interface ContentPluginComponent {
    fun inject(plugin: ContentPlugin)

    interface Builder {
        fun registry(registry: PluginRegistry): Builder
        fun build(): ContentPluginComponent
    }
}

/**
 * Builds a [ContentPluginComponent]; each build() is a graph of its own, holding one content API
 * and one converter provider.
 */
internal object DaggerContentPluginComponent {

    fun builder(): ContentPluginComponent.Builder = Builder()

    private class Builder : ContentPluginComponent.Builder {
        private var registry: PluginRegistry? = null

        override fun registry(registry: PluginRegistry) = apply { this.registry = registry }

        // If registry() was never called, checkNotNull throws IllegalStateException with this
        // message. Calling registry() twice keeps the last value.
        override fun build(): ContentPluginComponent =
            Impl(DefaultExtensionModule(), checkNotNull(registry) { "PluginRegistry must be set" })
    }

    private class Impl(module: DefaultExtensionModule, registry: PluginRegistry) : ContentPluginComponent {
        // Unscoped: each call gets the registry's current service transaction.
        private val transactionProvider =
            DefaultExtensionModule_ServiceTransactionFactory.create(module, InstanceFactory.create(registry))

        /**
         * Lazy, so the registry's converters are read only on first use; the content client and
         * the injected plugin share this instance.
         */
        private val converterProvider by lazy { GraphQlConverterProvider(module.converterProvider(registry)) }

        /**
         * Created on the first inject, so the custom and search APIs share one client and one
         * extension, and therefore one token provider and one session renewal.
         */
        private val api by lazy {
            val client = DefaultContentClient(module.configuration(registry), converterProvider)
            val extension = DefaultContentExtension(
                registry.getExtension(AccessTokenProvider::class.java),
                client,
                module.renewSessionTransformer(registry),
            )
            DefaultContentApi(
                customApi = DefaultCustomContentApi(transactionProvider, extension),
                searchApi = DefaultSearchApi(transactionProvider, extension),
            )
        }

        /**
         * Every plugin injected by this component receives the same api and converterProvider
         * objects.
         */
        override fun inject(plugin: ContentPlugin) {
            plugin.api = api
            plugin.converterProvider = converterProvider
        }
    }
}
