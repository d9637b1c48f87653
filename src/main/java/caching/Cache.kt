package caching

/**
 * The extended player screen's cache, which app.di.factory2.ProviderHolder makes anew for each
 * screen (CacheFactory). No caller reads a member of it yet.
 */
class Cache
