package status

/**
 * One change of the service status kept in the service component's storage
 * (core.Storage.events); the home feed refreshes on each one (app.di3.ServiceStatusModule).
 */
class StatusEvent
