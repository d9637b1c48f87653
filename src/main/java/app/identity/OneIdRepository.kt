package app.identity

/**
 * The user's OneID account: sign-in state and profile of the identity service.
 */
interface OneIdRepository
