package prinotia.view

/**
 * The scroll depths, in percent of a feed's list, that are reported once each as the user first
 * scrolls past them.
 */
internal val scrollProgressMilestones: List<Int> = listOf(10, 25, 50, 75, 100)
