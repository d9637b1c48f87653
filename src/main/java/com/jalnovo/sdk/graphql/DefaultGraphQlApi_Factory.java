/*
 * Turns five providers into the constructor arguments of DefaultGraphQlApi when get() is called.
 * The manager, session-renewal transformers, tracer and coroutine dispatcher are resolved from
 * their providers at that moment. The transaction provider is passed through unresolved, so
 * DefaultGraphQlApi can fetch a transaction whenever it needs one. create() and newInstance()
 * expose the same two steps statically, the first for wiring and the second for direct
 * construction.
 */
package com.jalnovo.sdk.graphql;

import com.jalnovo.sdk.internal.graphql.ApolloGraphQlManager;
import com.jalnovo.sdk.session.RenewSessionTransformers;
import com.jalnovo.sdk.trace.SdkTracer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class DefaultGraphQlApi_Factory implements Factory<DefaultGraphQlApi> {
  /**
   * Raw Provider with no type argument; it is never called here, only forwarded to the
   * constructor.
   */
  private final Provider transactionProvider;

  private final Provider<ApolloGraphQlManager> graphQlManagerProvider;

  private final Provider<RenewSessionTransformers> renewSessionTransformersProvider;

  private final Provider<SdkTracer> sdkTracerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DefaultGraphQlApi_Factory(Provider transactionProvider,
      Provider<ApolloGraphQlManager> graphQlManagerProvider,
      Provider<RenewSessionTransformers> renewSessionTransformersProvider,
      Provider<SdkTracer> sdkTracerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.transactionProvider = transactionProvider;
    this.graphQlManagerProvider = graphQlManagerProvider;
    this.renewSessionTransformersProvider = renewSessionTransformersProvider;
    this.sdkTracerProvider = sdkTracerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DefaultGraphQlApi get() {
    // Each call resolves the four typed providers anew, so whether the API shares its manager,
    // tracer or dispatcher with other callers depends on how those providers are scoped by whoever
    // passed them to create().
    return newInstance(transactionProvider, graphQlManagerProvider.get(), renewSessionTransformersProvider.get(), sdkTracerProvider.get(), dispatcherProvider.get());
  }

  public static DefaultGraphQlApi_Factory create(
      Provider transactionProvider,
      Provider<ApolloGraphQlManager> graphQlManagerProvider,
      Provider<RenewSessionTransformers> renewSessionTransformersProvider,
      Provider<SdkTracer> sdkTracerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DefaultGraphQlApi_Factory(transactionProvider, graphQlManagerProvider, renewSessionTransformersProvider, sdkTracerProvider, dispatcherProvider);
  }

  public static DefaultGraphQlApi newInstance(
      Provider transactionProvider,
      ApolloGraphQlManager graphQlManager, RenewSessionTransformers renewSessionTransformers,
      SdkTracer sdkTracer, CoroutineDispatcher dispatcher) {
    return new DefaultGraphQlApi(transactionProvider, graphQlManager, renewSessionTransformers, sdkTracer, dispatcher);
  }
}
