/*
 * True only for ApplicationContext2 instances, subclasses included; null and all other objects
 * give false. INSTANCE is a shared, stateless instance.
 */
package datadog.logging.filter;

import app.context.ApplicationContext2;
import kotlin.jvm.functions.Function1;

/**
 * Filters Application Contexts.
 */
public final class ObservableFilter implements Function1<Object, Boolean> {
  public static final ObservableFilter INSTANCE = new ObservableFilter();

  @Override
  public Boolean invoke(Object event) {
    return event instanceof ApplicationContext2;
  }
}
