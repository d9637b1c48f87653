package backoff

import java.util.concurrent.TimeUnit

/** A wait that grows by [delay] (in [timeUnit]) with each further attempt. */
class LinearBackoff(private val delay: Long, private val timeUnit: TimeUnit) {
    fun delay(): Long = delay
    fun timeUnit(): TimeUnit = timeUnit
}
