package scroll

import io.reactivex.Scheduler

/**
 * Scroll listener that tracks which feed items are visible, for video autoplay. Visibility is
 * worked out on [computationScheduler] and reported on [mainScheduler]; callers pass the
 * computation scheduler first and the main-thread scheduler second.
 */
class ScrollListener(
    val computationScheduler: Scheduler,
    val mainScheduler: Scheduler
)
