package app.killswitch

import killswitch.KillSwitch

/**
 * The kill switch that turns a feature off when its requests take too long.
 */
interface TimeoutKillSwitch : KillSwitch
