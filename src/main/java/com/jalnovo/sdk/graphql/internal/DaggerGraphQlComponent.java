/*
 * Assembles the GraphQL object graph from a single PluginRegistry and uses it to populate a
 * GraphQlPlugin. Callers obtain a Builder, supply the registry and call build(), which creates
 * fresh module instances and a GraphQlComponentImpl whose constructor wires every provider in one
 * pass. The providers chain registry-backed extensions through the edge SDK, converters, session
 * extension handling and the location and platform-id header preparers into the Apollo manager and
 * finally the GraphQlApi. inject() then reads three of those providers and writes their values
 * into the plugin.
 */
package com.jalnovo.sdk.graphql.internal;

import com.jalnovo.sdk.content.GraphQlConverterProvider;
import com.jalnovo.sdk.content.GraphQlConverterProvider_Factory;
import com.jalnovo.sdk.edge.DefaultEdgeSdkContainer_Factory;
import com.jalnovo.sdk.graphql.DefaultGraphQlApi_Factory;
import com.jalnovo.sdk.graphql.GraphQlApi;
import com.jalnovo.sdk.graphql.GraphQlPlugin;
import com.jalnovo.sdk.graphql.GraphQlPlugin_MembersInjector;
import com.jalnovo.sdk.internal.core.CoroutineDispatcherModule;
import com.jalnovo.sdk.internal.core.CoroutineDispatcherModule_ProvideIoDispatcherFactory;
import com.jalnovo.sdk.internal.edge.EdgeSdkModule;
import com.jalnovo.sdk.internal.edge.EdgeSdkModule_ProvideCommonHeadersProviderFactory;
import com.jalnovo.sdk.internal.edge.EdgeSdkModule_ProvideEdgeSdkFactory;
import com.jalnovo.sdk.internal.edge.EdgeSdkModule_ProvideEdgeSdkFactoryFactory;
import com.jalnovo.sdk.internal.edge.EdgeSdkModule_ProvideEndpointProviderFactory;
import com.jalnovo.sdk.internal.edge.EdgeSdkModule_ProvideTokenProviderFactory;
import com.jalnovo.sdk.internal.graphql.DefaultApolloGraphQlManager_Factory;
import com.jalnovo.sdk.internal.graphql.GraphQlRequestPreparerModule;
import com.jalnovo.sdk.internal.graphql.GraphQlRequestPreparerModule_ProvideRequestPreparersFactory;
import com.jalnovo.sdk.internal.graphql.GraphQlSDKExtensionHandler_Factory;
import com.jalnovo.sdk.internal.graphql.LocationHeaderPreparer_Factory;
import com.jalnovo.sdk.internal.graphql.PlatformIdHeaderPreparer_Factory;
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider;
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider_Factory;
import com.jalnovo.sdk.internal.location.DefaultLocationResolver_Factory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_ConfigurationFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_ConverterProviderFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_GetGeoProviderFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_GetSdkInstanceIdFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_GetSdkTracerFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_GetSessionInfoExtensionFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_RenewSessionTransformerFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_RxConfigurationFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_ServiceTransactionFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_StorageFactory;
import com.jalnovo.sdk.plugin.PluginRegistry;
import com.jalnovo.sdk.session.AccessContextUpdaterModule;
import com.jalnovo.sdk.session.AccessContextUpdaterModule_AccessContextUpdaterFactory;
import com.jalnovo.sdk.session.AccessTokenProviderModule;
import com.jalnovo.sdk.session.AccessTokenProviderModule_AccessTokenProviderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DaggerGraphQlComponent {
  public static GraphQlComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements GraphQlComponent.Builder {
    /**
     * Stays null until registry() is called; build() refuses to proceed while it is null.
     */
    private PluginRegistry registry;

    private Builder() {
    }

    @Override
    public Builder registry(PluginRegistry registry) {
      // checkNotNull throws NullPointerException right here on a null registry, so a bad argument
      // fails at the setter rather than later inside a factory.
      this.registry = Preconditions.checkNotNull(registry);
      return this;
    }

    @Override
    public GraphQlComponent build() {
      // Throws IllegalStateException if registry() was never called. The six modules are created
      // fresh on each call, so every build() yields an independent component with its own memoized
      // instances.
      Preconditions.checkBuilderRequirement(this.registry, PluginRegistry.class);
      return new GraphQlComponentImpl(new DefaultExtensionModule(), new AccessTokenProviderModule(), new AccessContextUpdaterModule(), new CoroutineDispatcherModule(), new GraphQlRequestPreparerModule(), new EdgeSdkModule(), this.registry);
    }
  }

  public static final class GraphQlComponentImpl implements GraphQlComponent {
    private final GraphQlComponentImpl graphQlComponentImpl = this;

    /**
     * Wraps the registry from build(); every DefaultExtensionModule, AccessTokenProviderModule and
     * AccessContextUpdaterModule factory in initialize reads from it.
     */
    private Provider<PluginRegistry> registryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() goes back to the module factory; it is shared by
     * the token, endpoint, common-header, location-header, platform-id and API providers.
     */
    private Provider serviceTransactionProvider;

    private Provider accessContextUpdaterProvider;

    private Provider accessTokenProvider;

    private Provider provideTokenProvider;

    private Provider configurationProvider;

    private Provider provideIoDispatcherProvider;

    private Provider provideEndpointProvider;

    private Provider provideCommonHeadersProvider;

    private Provider okHttpBuilderEdgeSdkProvider;

    private Provider provideEdgeSdkFactoryProvider;

    private Provider provideEdgeSdkProvider;

    private Provider defaultEdgeSdkContainerProvider;

    private Provider bindEdgeSdkContainerProvider;

    private Provider<CustomScalarTypeAdapterProvider> customScalarTypeAdapterProvider;

    private Provider converterProvider;

    private Provider<GraphQlConverterProvider> graphQlConverterProvider;

    private Provider getSdkTracerProvider;

    private Provider storageProvider;

    private Provider getSessionInfoExtensionProvider;

    private Provider graphQlSDKExtensionHandlerProvider;

    private Provider rxConfigurationProvider;

    private Provider getGeoProvider;

    private Provider locationResolverProvider;

    private Provider defaultLocationResolverProvider;

    private Provider locationHeaderPreparerProvider;

    private Provider getSdkInstanceIdProvider;

    private Provider platformIdHeaderPreparerProvider;

    private Provider provideRequestPreparersProvider;

    private Provider defaultApolloGraphQlManagerProvider;

    private Provider bindGraphQlManagerProvider;

    private Provider renewSessionTransformerProvider;

    private Provider defaultGraphQlApiProvider;

    private Provider<GraphQlApi> bindGraphQlApiProvider;

    private GraphQlComponentImpl(DefaultExtensionModule defaultExtensionModuleParam,
        AccessTokenProviderModule accessTokenProviderModuleParam,
        AccessContextUpdaterModule accessContextUpdaterModuleParam,
        CoroutineDispatcherModule coroutineDispatcherModuleParam,
        GraphQlRequestPreparerModule graphQlRequestPreparerModuleParam,
        EdgeSdkModule edgeSdkModuleParam, PluginRegistry registryParam) {
      initialize(defaultExtensionModuleParam, accessTokenProviderModuleParam, accessContextUpdaterModuleParam, coroutineDispatcherModuleParam, graphQlRequestPreparerModuleParam, edgeSdkModuleParam, registryParam);
    }

    /**
     * Order matters: each create() call receives the field's current value, so a provider must be
     * assigned before any statement that passes it on. For example, provideTokenProvider needs
     * accessContextUpdaterProvider, accessTokenProvider and serviceTransactionProvider, all
     * assigned above it; moving it higher would hand nulls to its factory. DoubleCheck.provider
     * memoizes, so wrapped providers give one instance per component, while unwrapped ones call
     * their factory on every get(). Nothing is resolved here, only wired.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DefaultExtensionModule defaultExtensionModuleParam,
        final AccessTokenProviderModule accessTokenProviderModuleParam,
        final AccessContextUpdaterModule accessContextUpdaterModuleParam,
        final CoroutineDispatcherModule coroutineDispatcherModuleParam,
        final GraphQlRequestPreparerModule graphQlRequestPreparerModuleParam,
        final EdgeSdkModule edgeSdkModuleParam, final PluginRegistry registryParam) {
      // InstanceFactory returns the same registry object on every get(), so it needs no
      // DoubleCheck.
      this.registryProvider = InstanceFactory.create(registryParam);
      this.serviceTransactionProvider = DefaultExtensionModule_ServiceTransactionFactory.create(defaultExtensionModuleParam, registryProvider);
      this.accessContextUpdaterProvider = DoubleCheck.provider(AccessContextUpdaterModule_AccessContextUpdaterFactory.create(accessContextUpdaterModuleParam, registryProvider));
      this.configurationProvider = DoubleCheck.provider(DefaultExtensionModule_ConfigurationFactory.create(defaultExtensionModuleParam, registryProvider));
      this.getSdkInstanceIdProvider = DefaultExtensionModule_GetSdkInstanceIdFactory.create(defaultExtensionModuleParam, registryProvider);
      this.accessTokenProvider = DoubleCheck.provider(AccessTokenProviderModule_AccessTokenProviderFactory.create(accessTokenProviderModuleParam, registryProvider));
      this.provideTokenProvider = DoubleCheck.provider(EdgeSdkModule_ProvideTokenProviderFactory.create(edgeSdkModuleParam, accessContextUpdaterProvider, accessTokenProvider, serviceTransactionProvider));
      // One IO dispatcher per component, reused by the endpoint and common-headers providers and
      // by the GraphQL API.
      this.provideIoDispatcherProvider = DoubleCheck.provider(CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(coroutineDispatcherModuleParam));
      this.provideEndpointProvider = DoubleCheck.provider(EdgeSdkModule_ProvideEndpointProviderFactory.create(edgeSdkModuleParam, configurationProvider, serviceTransactionProvider, provideIoDispatcherProvider));
      this.provideCommonHeadersProvider = DoubleCheck.provider(EdgeSdkModule_ProvideCommonHeadersProviderFactory.create(edgeSdkModuleParam, configurationProvider, serviceTransactionProvider, provideIoDispatcherProvider));
      this.okHttpBuilderEdgeSdkProvider = DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory.create(defaultExtensionModuleParam, registryProvider);
      this.provideEdgeSdkFactoryProvider = DoubleCheck.provider(EdgeSdkModule_ProvideEdgeSdkFactoryFactory.create(edgeSdkModuleParam, okHttpBuilderEdgeSdkProvider));
      // The edge SDK combines the instance id, token, endpoint, common headers and the
      // OkHttp-based SDK factory; DoubleCheck keeps a single SDK for this component.
      this.provideEdgeSdkProvider = DoubleCheck.provider(EdgeSdkModule_ProvideEdgeSdkFactory.create(edgeSdkModuleParam, getSdkInstanceIdProvider, provideTokenProvider, provideEndpointProvider, provideCommonHeadersProvider, provideEdgeSdkFactoryProvider));
      this.defaultEdgeSdkContainerProvider = DefaultEdgeSdkContainer_Factory.create(provideEdgeSdkProvider);
      // The container factory above is unscoped; this wrapper is what makes the container one
      // shared instance, the one handed to the Apollo manager.
      this.bindEdgeSdkContainerProvider = DoubleCheck.provider(defaultEdgeSdkContainerProvider);
      // One memoized converter provider feeds the custom scalar adapters, the GraphQL converter
      // provider and the Apollo manager, so all three see the same instance.
      this.converterProvider = DoubleCheck.provider(DefaultExtensionModule_ConverterProviderFactory.create(defaultExtensionModuleParam, registryProvider));
      this.customScalarTypeAdapterProvider = DoubleCheck.provider(CustomScalarTypeAdapterProvider_Factory.create(converterProvider));
      this.graphQlConverterProvider = DoubleCheck.provider(GraphQlConverterProvider_Factory.create(converterProvider));
      this.getSdkTracerProvider = DefaultExtensionModule_GetSdkTracerFactory.create(defaultExtensionModuleParam, registryProvider);
      this.storageProvider = DoubleCheck.provider(DefaultExtensionModule_StorageFactory.create(defaultExtensionModuleParam, registryProvider));
      this.getSessionInfoExtensionProvider = DefaultExtensionModule_GetSessionInfoExtensionFactory.create(defaultExtensionModuleParam, registryProvider);
      // Pairs the memoized storage with the unwrapped session-info extension provider into a
      // single extension handler per component.
      this.graphQlSDKExtensionHandlerProvider = DoubleCheck.provider(GraphQlSDKExtensionHandler_Factory.create(storageProvider, getSessionInfoExtensionProvider));
      this.rxConfigurationProvider = DoubleCheck.provider(DefaultExtensionModule_RxConfigurationFactory.create(defaultExtensionModuleParam, registryProvider));
      this.getGeoProvider = DefaultExtensionModule_GetGeoProviderFactory.create(defaultExtensionModuleParam, registryProvider);
      this.defaultLocationResolverProvider = DefaultLocationResolver_Factory.create(rxConfigurationProvider, getGeoProvider);
      // defaultLocationResolverProvider is unscoped; this wrapper makes the location header
      // preparer always receive the same resolver.
      this.locationResolverProvider = DoubleCheck.provider(defaultLocationResolverProvider);
      this.locationHeaderPreparerProvider = LocationHeaderPreparer_Factory.create(serviceTransactionProvider, locationResolverProvider);
      this.platformIdHeaderPreparerProvider = PlatformIdHeaderPreparer_Factory.create(serviceTransactionProvider, configurationProvider);
      // The preparer list provider is unscoped and built from two unscoped preparer factories, so
      // each time it is resolved it goes back to both of them.
      this.provideRequestPreparersProvider = GraphQlRequestPreparerModule_ProvideRequestPreparersFactory.create(graphQlRequestPreparerModuleParam, locationHeaderPreparerProvider, platformIdHeaderPreparerProvider);
      // The Apollo manager takes eight providers, all of which must already be assigned at this
      // point for the factory to capture them.
      this.defaultApolloGraphQlManagerProvider = DefaultApolloGraphQlManager_Factory.create(accessContextUpdaterProvider, configurationProvider, bindEdgeSdkContainerProvider, customScalarTypeAdapterProvider, getSdkTracerProvider, converterProvider, graphQlSDKExtensionHandlerProvider, provideRequestPreparersProvider);
      // Memoizes the manager, so every API built by defaultGraphQlApiProvider receives the same
      // manager.
      this.bindGraphQlManagerProvider = DoubleCheck.provider(defaultApolloGraphQlManagerProvider);
      this.renewSessionTransformerProvider = DefaultExtensionModule_RenewSessionTransformerFactory.create(defaultExtensionModuleParam, registryProvider);
      // serviceTransactionProvider goes in as a provider, matching the raw Provider parameter of
      // DefaultGraphQlApi_Factory, while the other four are resolved when the API is built.
      this.defaultGraphQlApiProvider = DefaultGraphQlApi_Factory.create(serviceTransactionProvider, bindGraphQlManagerProvider, renewSessionTransformerProvider, getSdkTracerProvider, provideIoDispatcherProvider);
      // The single GraphQlApi for this component, handed to every plugin injected through it.
      this.bindGraphQlApiProvider = DoubleCheck.provider(defaultGraphQlApiProvider);
    }

    @Override
    public void inject(GraphQlPlugin plugin) {
      injectGraphQlPlugin(plugin);
    }

    /**
     * Since the api, converter provider and scalar adapter provider are all memoized, injecting
     * several plugins from one component gives them the same three objects; the scalar adapter
     * instance is also the one reaching the Apollo manager.
     */
    private GraphQlPlugin injectGraphQlPlugin(GraphQlPlugin instance) {
      // This first get() triggers the whole chain down to the registry, so any exception thrown by
      // a registry-backed factory surfaces during injection rather than at build().
      GraphQlPlugin_MembersInjector.injectApi(instance, bindGraphQlApiProvider.get());
      GraphQlPlugin_MembersInjector.injectConverterProvider(instance, graphQlConverterProvider.get());
      GraphQlPlugin_MembersInjector.injectScalarTypeProvider(instance, customScalarTypeAdapterProvider.get());
      return instance;
    }
  }
}
