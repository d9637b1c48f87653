/*
 * Dagger factory that obtains an EnvelopeDao from an EventEdgeDatabase through the static
 * DBModule.provideEnvelopeDao. get resolves the database from its provider on each call and passes
 * it through provideEnvelopeDao.
 */
package com.jalnovo.sdk.internal.eventedge.db;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DBModule_ProvideEnvelopeDaoFactory implements Factory {
    private final Provider<EventEdgeDatabase> databaseProvider;

    public DBModule_ProvideEnvelopeDaoFactory(Provider<EventEdgeDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public EnvelopeDao get() {
        return provideEnvelopeDao(databaseProvider.get());
    }

    public static DBModule_ProvideEnvelopeDaoFactory create(Provider<EventEdgeDatabase> databaseProvider) {
        return new DBModule_ProvideEnvelopeDaoFactory(databaseProvider);
    }

    /**
     * Static entry point for callers that already hold a database and want to skip the provider.
     */
    public static EnvelopeDao provideEnvelopeDao(EventEdgeDatabase database) {
        return DBModule.provideEnvelopeDao(database);
    }
}
