package telemetry

import courier.Courier

/**
 * Where the app's couriers hand their events to the telemetry root: the parent of the application
 * courier.
 */
interface TelxSdkBridge : Courier
