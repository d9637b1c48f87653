package app.di.factory2;

import kotlin.jvm.functions.Function1;

/**
 * p1 only reaches a_2.a. filterMediaEvent always receives null, whatever the input.
 */
public final class ClearFunction implements Function1 {
  @Override
  public final Object invoke(Object p1) {
    android.support.v4.media.a_2.a(p1);
    return ExtendedPlayerIntents.filterMediaEvent(null);
  }
}
