package app.di;

import events.EventHandlerRegistration;
import events.EventReceiver;

import telx.TelxEndpoints;
import telx.TelxSettings;

import java.util.Set;

/**
 * The telemetry store: the receiver and handler registries of the telemetry root, and the
 * receivers (getSetOf) and handler registrations (getSet) that the Application adds to them.
 */
public interface ComponentSurface {

  public TelxEndpoints getTelxEndpoints();

  public TelxSettings getTelxSettings();

  public Set<EventReceiver> getSetOf();

  public Set<EventHandlerRegistration> getSet();
}
