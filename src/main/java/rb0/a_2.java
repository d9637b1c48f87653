package rb0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** io.reactivex.schedulers.Schedulers under its shrunk name. */
public final class a_2 {
  private a_2() {}

  /** Schedulers.computation. */
  public static Scheduler a() {
    return Schedulers.computation();
  }

  /** Schedulers.io. */
  public static Scheduler c() {
    return Schedulers.io();
  }
}
