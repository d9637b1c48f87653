package com.jalnovo.sdk.graphql.rx

import com.jalnovo.sdk.content.GraphQlConverterProvider
import com.jalnovo.sdk.graphql.rx.internal.DaggerGraphQlComponent
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider
import com.jalnovo.sdk.plugin.Plugin
import com.jalnovo.sdk.plugin.PluginExtra
import com.jalnovo.sdk.plugin.PluginRegistry

import v80.a_2

internal class GraphQlPlugin : Plugin {

    @a_2
    lateinit var api: GraphQlApi

    @a_2
    lateinit var converterProvider: GraphQlConverterProvider

    @a_2
    lateinit var scalarTypeProvider: CustomScalarTypeAdapterProvider

    override fun initialize(registry: PluginRegistry, extra: PluginExtra?) {
        val component = DaggerGraphQlComponent.builder().registry(registry).build()
        // Must run before registration: api is lateinit, so reading it before inject throws
        // UninitializedPropertyAccessException.
        component.inject(this)
        registry.registerPluginApi(GraphQlApi::class.java, api)
    }
}
