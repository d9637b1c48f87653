/*
 * Assembles a DefaultTelemetryManager from six Providers. get() resolves four of them on each
 * call: the event edge manager, the session reference table, the access token provider and the
 * configuration provider. It passes sessionInfoProvider and transactionProvider to the manager as
 * Provider objects rather than as their values. newInstance takes the same arguments, for callers
 * that already hold resolved objects.
 */
package com.jalnovo.sdk.internal.telemetry;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.eventedge.EventEdgeManager;
import com.jalnovo.sdk.internal.eventedge.SessionReferenceTable;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultTelemetryManager_Factory implements Factory {

    private final Provider eventEdgeManagerProvider;

    /**
     * This field and transactionProvider reach the manager unresolved, because get() never calls
     * get() on them.
     */
    private final Provider sessionInfoProvider;

    private final Provider transactionProvider;

    private final Provider sessionReferenceTableProvider;

    private final Provider accessTokenProvider;
    private final Provider configurationProvider;

    /**
     * The parameter order differs from the field order, since the session reference table comes
     * second. create, newInstance and the manager constructor share this order, so callers must
     * keep to it.
     */
    public DefaultTelemetryManager_Factory(Provider eventEdgeManagerProvider, Provider sessionReferenceTableProvider, Provider sessionInfoProvider, Provider transactionProvider, Provider accessTokenProvider, Provider configurationProvider) {
        this.eventEdgeManagerProvider = eventEdgeManagerProvider;
        this.sessionReferenceTableProvider = sessionReferenceTableProvider;
        this.sessionInfoProvider = sessionInfoProvider;
        this.transactionProvider = transactionProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.configurationProvider = configurationProvider;
    }

    public static DefaultTelemetryManager_Factory create(Provider eventEdgeManagerProvider, Provider sessionReferenceTableProvider, Provider sessionInfoProvider, Provider transactionProvider, Provider accessTokenProvider, Provider configurationProvider) {
        return new DefaultTelemetryManager_Factory(eventEdgeManagerProvider, sessionReferenceTableProvider, sessionInfoProvider, transactionProvider, accessTokenProvider, configurationProvider);
    }

    public static DefaultTelemetryManager newInstance(EventEdgeManager eventEdgeManager, SessionReferenceTable sessionReferenceTable, Provider sessionInfoProvider, Provider transactionProvider, AccessTokenProvider accessTokenProvider, ConfigurationProvider configurationProvider) {
        return new DefaultTelemetryManager(eventEdgeManager, sessionReferenceTable, sessionInfoProvider, transactionProvider, accessTokenProvider, configurationProvider);
    }

    @Override
    public DefaultTelemetryManager get() {
        // The four direct dependencies are fetched again on every call. Each cast throws
        // ClassCastException if its Provider returns the wrong type.
        return newInstance((EventEdgeManager) eventEdgeManagerProvider.get(), (SessionReferenceTable) sessionReferenceTableProvider.get(), sessionInfoProvider, transactionProvider, (AccessTokenProvider) accessTokenProvider.get(), (ConfigurationProvider) configurationProvider.get());
    }
}
