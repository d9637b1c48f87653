package killswitch

/**
 * Turns a feature off from the server side; the network module hands one to the live updates'
 * WebSocket client.
 */
interface KillSwitch
