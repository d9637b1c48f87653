package personalization

/**
 * The [IdentifierSource] that the application hands out to its layout screens (it may answer a
 * request from a cache instead of the server).
 */
interface IdentifierRepository : IdentifierSource
