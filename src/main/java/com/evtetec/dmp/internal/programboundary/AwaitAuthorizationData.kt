/*
 * Suspends until the checker's authorization flow emits, then returns that first value and stops
 * collecting.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.AuthorizationData
import kotlinx.coroutines.flow.first

private suspend fun ProgramBoundaryRightsChecker.awaitAuthorizationData(): AuthorizationData {
    return authorizationDataFlow.first()
}
