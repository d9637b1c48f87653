/*
 * Supplies the EventEdgeDatabase to Dagger. get pulls an Android Context from its provider on each
 * call and hands it to DBModule.provideSessionReferenceDB through the static
 * provideSessionReferenceDB.
 */
package com.jalnovo.sdk.internal.eventedge.db;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DBModule_ProvideSessionReferenceDBFactory implements Factory {
    private final Provider<Context> contextProvider;

    public DBModule_ProvideSessionReferenceDBFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public EventEdgeDatabase get() {
        // This factory keeps no database between calls, so any reuse of a database depends on
        // DBModule or on scoping outside this class.
        return provideSessionReferenceDB(contextProvider.get());
    }

    public static DBModule_ProvideSessionReferenceDBFactory create(Provider<Context> contextProvider) {
        return new DBModule_ProvideSessionReferenceDBFactory(contextProvider);
    }

    public static EventEdgeDatabase provideSessionReferenceDB(Context context) {
        return DBModule.provideSessionReferenceDB(context);
    }
}
