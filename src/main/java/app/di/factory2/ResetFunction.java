package app.di.factory2;

import kotlin.jvm.functions.Function1;

/**
 * p1 only reaches the null check. skipNextEvent always receives null, whatever the input.
 */
public final class ResetFunction implements Function1 {
  @Override
  public final Object invoke(Object p1) {
    java.util.Objects.requireNonNull(p1);
    return ExtendedPlayerIntents.skipNextEvent(null);
  }
}
