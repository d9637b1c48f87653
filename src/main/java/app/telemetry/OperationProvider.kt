package app.telemetry

/**
 * The client side of telemetry operations (Telemetry.client).
 */
interface OperationProvider

/**
 * The operation provider Telemetry starts with.
 */
class DefaultOperationProvider : OperationProvider
