/*
 * Builds SessionReferenceTable objects for Dagger from a SessionReferenceDao, an
 * RxConfigurationProvider and a CoroutineDispatcher. create wraps the three providers in a
 * factory. get resolves each provider once per call, in constructor-argument order, and delegates
 * to newInstance. newInstance can also be called directly with dependencies the caller already
 * holds.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalnovo.sdk.internal.configuration.RxConfigurationProvider;
import com.jalnovo.sdk.internal.eventedge.db.SessionReferenceDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class SessionReferenceTable_Factory implements Factory {
    private final Provider<SessionReferenceDao> daoProvider;
    private final Provider<RxConfigurationProvider> configurationProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public SessionReferenceTable_Factory(Provider<SessionReferenceDao> daoProvider, Provider<RxConfigurationProvider> configurationProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.daoProvider = daoProvider;
        this.configurationProvider = configurationProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public SessionReferenceTable get() {
        // Every call builds a new table. Whether the three dependencies are shared across calls
        // depends on how their providers are scoped.
        return newInstance(daoProvider.get(), configurationProvider.get(), dispatcherProvider.get());
    }

    public static SessionReferenceTable_Factory create(Provider<SessionReferenceDao> daoProvider, Provider<RxConfigurationProvider> configurationProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new SessionReferenceTable_Factory(daoProvider, configurationProvider, dispatcherProvider);
    }

    public static SessionReferenceTable newInstance(SessionReferenceDao dao, RxConfigurationProvider configurationProvider, CoroutineDispatcher dispatcher) {
        return new SessionReferenceTable(dao, configurationProvider, dispatcher);
    }
}
