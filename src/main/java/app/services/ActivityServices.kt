package app.services

/**
 * The services that the service subcomponent hands to each activity's component.
 */
interface ActivityServices
