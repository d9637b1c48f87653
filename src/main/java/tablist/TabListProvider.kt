package tablist

import config.EventTracker

/**
 * Builds the home tab list; serves as the home screen's tab configuration service.
 */
fun interface TabListProvider : EventTracker
