/*
 * Creates GraphQlSDKExtensionHandler instances from a Storage and a SessionInfoUpdater. get
 * resolves both providers on each call and passes them to newInstance, so each call returns a new
 * handler. Whether the storage and updater are shared depends on their providers' scope.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.internal.core.Storage;
import com.jalnovo.sdk.internal.session.SessionInfoUpdater;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GraphQlSDKExtensionHandler_Factory implements Factory {
    private final Provider<Storage> storageProvider;
    private final Provider<SessionInfoUpdater> sessionInfoUpdaterProvider;

    public GraphQlSDKExtensionHandler_Factory(Provider<Storage> storageProvider, Provider<SessionInfoUpdater> sessionInfoUpdaterProvider) {
        this.storageProvider = storageProvider;
        this.sessionInfoUpdaterProvider = sessionInfoUpdaterProvider;
    }

    @Override
    public GraphQlSDKExtensionHandler get() {
        return newInstance(storageProvider.get(), sessionInfoUpdaterProvider.get());
    }

    public static GraphQlSDKExtensionHandler_Factory create(Provider<Storage> storageProvider, Provider<SessionInfoUpdater> sessionInfoUpdaterProvider) {
        return new GraphQlSDKExtensionHandler_Factory(storageProvider, sessionInfoUpdaterProvider);
    }

    /**
     * Argument order is storage, then session updater, matching the handler's constructor.
     */
    public static GraphQlSDKExtensionHandler newInstance(Storage storage, SessionInfoUpdater sessionInfoUpdater) {
        return new GraphQlSDKExtensionHandler(storage, sessionInfoUpdater);
    }
}
