/*
 * Dagger factory for SessionReferenceDao. get resolves an EventEdgeDatabase on each call and
 * passes it to the static DBModule.provideSessionReferenceDao through provideSessionReferenceDao.
 */
package com.jalnovo.sdk.internal.eventedge.db;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DBModule_ProvideSessionReferenceDaoFactory implements Factory {
    private final Provider<EventEdgeDatabase> databaseProvider;

    public DBModule_ProvideSessionReferenceDaoFactory(Provider<EventEdgeDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SessionReferenceDao get() {
        // The database provider is resolved on every call. DBModule_ProvideEnvelopeDaoFactory
        // reads the same provider type, so both DAOs are derived from an EventEdgeDatabase
        // binding.
        return provideSessionReferenceDao(databaseProvider.get());
    }

    public static DBModule_ProvideSessionReferenceDaoFactory create(Provider<EventEdgeDatabase> databaseProvider) {
        return new DBModule_ProvideSessionReferenceDaoFactory(databaseProvider);
    }

    public static SessionReferenceDao provideSessionReferenceDao(EventEdgeDatabase database) {
        return DBModule.provideSessionReferenceDao(database);
    }
}
