/*
 * Each method looks up one extension in the given PluginRegistry through the private extension
 * helper, which picks the lookup type from the method's declared return type. The only exception
 * is the instance id, which is read as a plain registry property. The module keeps no state of its
 * own, so its methods can be called in any order and as often as needed. What comes back for a
 * type that was never registered is left to the registry's getExtension.
 */
package com.jalnovo.sdk.internal.plugin

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.RxConfigurationProvider
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.session.SessionInfoUpdater
import com.jalnovo.sdk.location.GeoProvider
import com.jalnovo.sdk.plugin.PluginRegistry
import com.jalnovo.sdk.session.RenewSessionTransformers
import com.jalnovo.sdk.trace.SdkTracer
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient

/**
 * Hands a plugin's object graph the session's own extensions, each read from the session's
 * [PluginRegistry] under its type.
 */
class DefaultExtensionModule {

    fun configuration(registry: PluginRegistry): ConfigurationProvider = registry.extension()

    fun rxConfiguration(registry: PluginRegistry): RxConfigurationProvider = registry.extension()

    fun converterProvider(registry: PluginRegistry): ConverterProvider = registry.extension()

    fun getGeoProvider(registry: PluginRegistry): GeoProvider = registry.extension()

    /**
     * This is the only provider that does not go through getExtension; it returns the registry's
     * sdkInstanceId string as it stands.
     */
    fun getSdkInstanceId(registry: PluginRegistry): String = registry.sdkInstanceId

    fun getSdkTracer(registry: PluginRegistry): SdkTracer = registry.extension()

    fun getSessionInfoExtension(registry: PluginRegistry): SessionInfoUpdater = registry.extension()

    /** The session's notifier: the subject its events are published on. */
    fun notifier(registry: PluginRegistry): PublishSubject<Any> = registry.extension()

    /** The HTTP client that the edge SDK's requests are sent with. */
    fun okHttpBuilderEdgeSdk(registry: PluginRegistry): OkHttpClient = registry.extension()

    fun renewSessionTransformer(registry: PluginRegistry): RenewSessionTransformers = registry.extension()

    /**
     * Each call makes a fresh registry lookup, so whether callers share one transaction depends on
     * what the registry returns for that type.
     */
    fun serviceTransaction(registry: PluginRegistry): ServiceTransaction = registry.extension()

    fun storage(registry: PluginRegistry): Storage = registry.extension()

    /**
     * Because T is reified, the return type alone picks the key: storage() resolves T to Storage
     * and calls getExtension(Storage::class.java), so changing a return type changes which
     * extension is read.
     */
    private inline fun <reified T : Any> PluginRegistry.extension(): T = getExtension(T::class.java)
}
