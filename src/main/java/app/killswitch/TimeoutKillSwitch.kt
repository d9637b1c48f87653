package app.killswitch

/**
 * The kill switch that turns a feature off when its requests take too long.
 */
interface TimeoutKillSwitch
