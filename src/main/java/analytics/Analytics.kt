package analytics

/**
 * Watches an activity's back stack for the screens that hand it on (the layout screens and the
 * activities' back stack handlers).
 */
interface Analytics
