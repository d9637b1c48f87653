package tracking

import lifecycle.ComponentLifecycleOwner

/**
 * Follows the lifecycle of the components on screen for analytics.
 */
interface Tracker : ComponentLifecycleOwner
