package app.search

/**
 * The application's search service.
 */
interface SearchRepository
