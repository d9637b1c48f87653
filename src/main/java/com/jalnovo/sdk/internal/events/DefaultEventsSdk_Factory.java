/*
 * Builds DefaultEventsSdk instances for Dagger from an event-edge API, a coroutine dispatcher, an
 * EventBuffer, base Dust client data, an ExtensionRegistry and a transaction provider. get
 * resolves five of the six providers immediately, in the order the constructor expects them. It
 * forwards the transaction provider itself, so the SDK decides when to fetch a value from it.
 */
package com.jalnovo.sdk.internal.events;

import com.jalnovo.sdk.eventedge.EventEdgeApi;
import com.jalnovo.sdk.internal.telemetry.EventBuffer;
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData;
import com.jalnovo.sdk.plugin.ExtensionRegistry;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class DefaultEventsSdk_Factory implements Factory {
    private final Provider<EventEdgeApi> eventEdgeApiProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<EventBuffer> v1BufferProvider;
    private final Provider<BaseDustClientData> baseDustDataProvider;
    private final Provider<ExtensionRegistry> extensionRegistryProvider;
    /**
     * Raw, untyped Provider. This factory never calls it, so nothing here checks what it yields.
     */
    private final Provider transactionProvider;

    /**
     * Parameter order differs from field declaration order. The transaction provider is fourth,
     * the same position newInstance and the DefaultEventsSdk constructor use, so callers of create
     * must follow this order.
     */
    public DefaultEventsSdk_Factory(Provider<EventEdgeApi> eventEdgeApiProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<EventBuffer> v1BufferProvider, Provider transactionProvider, Provider<BaseDustClientData> baseDustDataProvider, Provider<ExtensionRegistry> extensionRegistryProvider) {
        this.eventEdgeApiProvider = eventEdgeApiProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.v1BufferProvider = v1BufferProvider;
        this.transactionProvider = transactionProvider;
        this.baseDustDataProvider = baseDustDataProvider;
        this.extensionRegistryProvider = extensionRegistryProvider;
    }

    @Override
    public DefaultEventsSdk get() {
        // Passing transactionProvider instead of its get() result lets the SDK obtain a
        // transaction value when it needs one, rather than one fixed at construction.
        return newInstance(eventEdgeApiProvider.get(), dispatcherProvider.get(), v1BufferProvider.get(), transactionProvider, baseDustDataProvider.get(), extensionRegistryProvider.get());
    }

    public static DefaultEventsSdk_Factory create(Provider<EventEdgeApi> eventEdgeApiProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<EventBuffer> v1BufferProvider, Provider transactionProvider, Provider<BaseDustClientData> baseDustDataProvider, Provider<ExtensionRegistry> extensionRegistryProvider) {
        return new DefaultEventsSdk_Factory(eventEdgeApiProvider, dispatcherProvider, v1BufferProvider, transactionProvider, baseDustDataProvider, extensionRegistryProvider);
    }

    public static DefaultEventsSdk newInstance(EventEdgeApi eventEdgeApi, CoroutineDispatcher dispatcher, EventBuffer v1Buffer, Provider transaction, BaseDustClientData baseDustData, ExtensionRegistry extensionRegistry) {
        return new DefaultEventsSdk(eventEdgeApi, dispatcher, v1Buffer, transaction, baseDustData, extensionRegistry);
    }
}
