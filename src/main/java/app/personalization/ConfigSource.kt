package app.personalization

/**
 * The configuration that the component feed's personalization reads (the service subcomponent
 * gives it as its application context holder).
 */
interface ConfigSource
