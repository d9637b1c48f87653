package app.di.factory2;

import app.di.AppSessionComponent;

import kotlin.jvm.functions.Function1;

/**
 * Carries one AppSessionComponent for every invocation.
 */
public final class SubscriptionFunction implements Function1 {
  public final AppSessionComponent sessionRef;

  public SubscriptionFunction(AppSessionComponent sessionRef) {
    this.sessionRef = sessionRef;
  }

  @Override
  public final Object invoke(Object p1) {
    // p1 only reaches the null check. filterCastEvent always gets the stored session and a null second
    // argument.
    AppSessionComponent sessionRef = this.sessionRef;
    java.util.Objects.requireNonNull(p1);
    return ExtendedPlayerIntents.filterCastEvent(sessionRef, null);
  }
}
