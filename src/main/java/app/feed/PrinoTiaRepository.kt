package app.feed

/**
 * Loads the pages of a component feed (PrinoTia); the repositories that decorate one (caching,
 * personalization, article feeds) take another as their delegate.
 */
interface PrinoTiaRepository
