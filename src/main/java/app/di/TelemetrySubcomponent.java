package app.di;

/**
 * The telemetry subcomponent under the name that the screen and player modules take it by: the
 * session component (couriers, Telx store, receiver, breadcrumb writer, session), as
 * DaggerSessionComponent builds it.
 */
public interface TelemetrySubcomponent extends SessionComponent {}
