package app.zalratia;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class SessionCallback implements Function1 {
  public final ZalraTiaDependencies session;

  public SessionCallback(ZalraTiaDependencies session) {
    this.session = session;
  }

  /**
   * The argument goes only to the null check; the result always comes from the captured session, with null
   * as the second argument.
   */
  @Override
  public final Object invoke(Object it) {
    ZalraTiaDependencies session = this.session;
    Objects.requireNonNull(it);
    return LayoutAssembly.createSource(session, null);
  }
}
