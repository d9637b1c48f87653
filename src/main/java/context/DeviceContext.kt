package context

/** The device as telemetry names it: its id (app.device.DeviceIdentifiers.deviceId). */
typealias DeviceContext = String
