/*
 * Wires the rx GraphQL plugin: initialize builds a Dagger component from the registry, injects the
 * three lateinit fields into this instance, and then registers the injected api under GraphQlApi.
 */
package com.jalnovo.sdk.graphql.rx

import com.jalnovo.sdk.content.GraphQlConverterProvider
import com.jalnovo.sdk.graphql.rx.internal.DaggerGraphQlComponent
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider
import com.jalnovo.sdk.plugin.Plugin
import com.jalnovo.sdk.plugin.PluginExtra
import com.jalnovo.sdk.plugin.PluginRegistry

import javax.inject.Inject

internal class GraphQlPlugin : Plugin {

    @Inject
    lateinit var api: GraphQlApi

    @Inject
    lateinit var converterProvider: GraphQlConverterProvider

    @Inject
    lateinit var scalarTypeProvider: CustomScalarTypeAdapterProvider

    override fun initialize(registry: PluginRegistry, extra: PluginExtra?) {
        val component = DaggerGraphQlComponent.builder().registry(registry).build()
        // Injection must come before registerPluginApi, because reading api while it is still
        // unset throws UninitializedPropertyAccessException.
        component.inject(this)
        registry.registerPluginApi(GraphQlApi::class.java, api)
    }
}
