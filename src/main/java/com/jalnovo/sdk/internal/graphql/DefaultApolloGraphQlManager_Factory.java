/*
 * Creates DefaultApolloGraphQlManager instances for Dagger from eight collaborators: an
 * access-context updater, configuration, the edge SDK container, a custom scalar adapter provider,
 * a tracer, a converter provider, a GraphQL SDK extension handler and a list of request preparers.
 * create only stores the eight providers, and nothing is resolved until get. get pulls one value
 * from each provider per call and hands them, in constructor order, to newInstance. newInstance is
 * the route for code that already holds the dependencies and wants to bypass the providers.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.edge.EdgeSdkContainer;
import com.jalnovo.sdk.edge.request.RequestPreparer;
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider;
import com.jalnovo.sdk.internal.networking.ConverterProvider;
import com.jalnovo.sdk.internal.token.AccessContextUpdater;
import com.jalnovo.sdk.trace.SdkTracer;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultApolloGraphQlManager_Factory implements Factory {
    private final Provider<AccessContextUpdater> accessContextUpdaterProvider;
    private final Provider<ConfigurationProvider> configurationProvider;
    private final Provider<EdgeSdkContainer> edgeSdkContainerProvider;
    private final Provider<CustomScalarTypeAdapterProvider> adapterProvider;
    private final Provider<SdkTracer> sdkTracerProvider;
    private final Provider<ConverterProvider> converterProvider;
    private final Provider<GraphQlSDKExtensionHandler> gqlSDKExtensionHandlerProvider;
    /**
     * The list is resolved from this provider on every get call, so its contents are whatever the
     * binding yields at that moment. An empty list is passed through unchanged.
     */
    private final Provider<List<RequestPreparer>> requestPreparersProvider;

    public DefaultApolloGraphQlManager_Factory(Provider<AccessContextUpdater> accessContextUpdaterProvider, Provider<ConfigurationProvider> configurationProvider, Provider<EdgeSdkContainer> edgeSdkContainerProvider, Provider<CustomScalarTypeAdapterProvider> adapterProvider, Provider<SdkTracer> sdkTracerProvider, Provider<ConverterProvider> converterProvider, Provider<GraphQlSDKExtensionHandler> gqlSDKExtensionHandlerProvider, Provider<List<RequestPreparer>> requestPreparersProvider) {
        this.accessContextUpdaterProvider = accessContextUpdaterProvider;
        this.configurationProvider = configurationProvider;
        this.edgeSdkContainerProvider = edgeSdkContainerProvider;
        this.adapterProvider = adapterProvider;
        this.sdkTracerProvider = sdkTracerProvider;
        this.converterProvider = converterProvider;
        this.gqlSDKExtensionHandlerProvider = gqlSDKExtensionHandlerProvider;
        this.requestPreparersProvider = requestPreparersProvider;
    }

    @Override
    public DefaultApolloGraphQlManager get() {
        // Arguments are evaluated left to right, so if a later provider throws, earlier providers
        // may already have produced their values. In that case no manager is built and the
        // exception reaches the caller.
        return newInstance(accessContextUpdaterProvider.get(), configurationProvider.get(), edgeSdkContainerProvider.get(), adapterProvider.get(), sdkTracerProvider.get(), converterProvider.get(), gqlSDKExtensionHandlerProvider.get(), requestPreparersProvider.get());
    }

    public static DefaultApolloGraphQlManager_Factory create(Provider<AccessContextUpdater> accessContextUpdaterProvider, Provider<ConfigurationProvider> configurationProvider, Provider<EdgeSdkContainer> edgeSdkContainerProvider, Provider<CustomScalarTypeAdapterProvider> adapterProvider, Provider<SdkTracer> sdkTracerProvider, Provider<ConverterProvider> converterProvider, Provider<GraphQlSDKExtensionHandler> gqlSDKExtensionHandlerProvider, Provider<List<RequestPreparer>> requestPreparersProvider) {
        return new DefaultApolloGraphQlManager_Factory(accessContextUpdaterProvider, configurationProvider, edgeSdkContainerProvider, adapterProvider, sdkTracerProvider, converterProvider, gqlSDKExtensionHandlerProvider, requestPreparersProvider);
    }

    /**
     * The parameters named adapter and converter hold a CustomScalarTypeAdapterProvider and a
     * ConverterProvider, not an adapter or a converter themselves.
     */
    public static DefaultApolloGraphQlManager newInstance(AccessContextUpdater accessContextUpdater, ConfigurationProvider configurationProvider, EdgeSdkContainer edgeSdkContainer, CustomScalarTypeAdapterProvider adapter, SdkTracer sdkTracer, ConverterProvider converter, GraphQlSDKExtensionHandler gqlSDKExtensionHandler, List<RequestPreparer> requestPreparers) {
        return new DefaultApolloGraphQlManager(accessContextUpdater, configurationProvider, edgeSdkContainer, adapter, sdkTracer, converter, gqlSDKExtensionHandler, requestPreparers);
    }
}
