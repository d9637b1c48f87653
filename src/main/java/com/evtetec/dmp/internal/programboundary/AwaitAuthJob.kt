/*
 * Suspends until the deferred authorization job finishes, returning its result or rethrowing its
 * failure.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.AuthorizationData
import kotlinx.coroutines.Deferred

private suspend fun ProgramBoundaryRightsChecker.awaitAuthJob(
    authJob: Deferred<AuthorizationData>,
): AuthorizationData {
    return authJob.await()
}
