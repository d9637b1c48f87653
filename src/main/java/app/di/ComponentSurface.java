package app.di;

import telx.TelxEndpoints;
import telx.TelxSettings;

import java.util.Set;

/**
 * getSetOf and getSet return raw Sets, so callers must cast their elements.
 */
public interface ComponentSurface {

  public TelxEndpoints getTelxEndpoints();

  public TelxSettings getTelxSettings();

  public Set getSetOf();

  public Set getSet();
}
