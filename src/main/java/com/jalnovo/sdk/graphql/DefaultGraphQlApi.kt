package com.jalnovo.sdk.graphql

import com.jalnovo.sdk.internal.graphql.ApolloGraphQlManager
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.session.RenewSessionTransformers
import com.jalnovo.sdk.trace.SdkTracer
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The GraphQL plugin's API over the session's GraphQL manager, with what its operations run with: a
 * service transaction from [transactionProvider], the session renewal, the tracer and [dispatcher].
 * [GraphQlApi] has no operation yet.
 */
internal class DefaultGraphQlApi @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val graphQlManager: ApolloGraphQlManager,
    private val renewSessionTransformers: RenewSessionTransformers,
    private val sdkTracer: SdkTracer,
    private val dispatcher: CoroutineDispatcher,
) : GraphQlApi
