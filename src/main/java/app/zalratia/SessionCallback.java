package app.zalratia;

import android.support.v4.media.a_2;

import kotlin.jvm.functions.Function1;

public final class SessionCallback implements Function1 {
  public final ZalraTiaDependencies session;

  public SessionCallback(ZalraTiaDependencies session) {
    this.session = session;
  }

  /**
   * The argument goes only to a_2.a; the result always comes from the captured session, with null
   * as the second argument.
   */
  @Override
  public final Object invoke(Object it) {
    ZalraTiaDependencies session = this.session;
    a_2.a(it);
    return LayoutAssembly.createSource(session, null);
  }
}
