package app.services

/**
 * The services that every activity's component shares with the service subcomponent.
 */
interface SharedServices
