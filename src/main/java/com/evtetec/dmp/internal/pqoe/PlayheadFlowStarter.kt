package com.evtetec.dmp.internal.pqoe

import kotlinx.coroutines.Job

/** Starts the PQoE, profile and session state collector jobs. */
internal suspend fun startPlayheadFlow(
    pqoeEventsCollectJob: Job,
    profileEventCollectJob: Job,
    sessionStateEventCollectJob: Job,
) {
    // Each start() returns at once without waiting; a job already started or finished is left
    // unchanged.
    pqoeEventsCollectJob.start()
    profileEventCollectJob.start()
    sessionStateEventCollectJob.start()
}
