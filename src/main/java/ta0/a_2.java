package ta0;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** io.reactivex.android.schedulers.AndroidSchedulers under its shrunk name. */
public final class a_2 {
  private a_2() {}

  /** AndroidSchedulers.mainThread. */
  public static Scheduler a() {
    return AndroidSchedulers.mainThread();
  }
}
