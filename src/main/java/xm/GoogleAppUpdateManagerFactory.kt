package xm

/**
 * The [AppUpdateManagerFactory] of Google Play's in-app updates.
 */
class GoogleAppUpdateManagerFactory : AppUpdateManagerFactory
