package useragent;

import ub0.l;

public abstract class AndroidVersionProvider {
  public static String loadVersion() {
    // Returns null instead of failing when the class is absent at runtime, so callers must handle
    // null.
    try {
      return l.f.toString();
    } catch (NoClassDefFoundError noClassDefFoundError) {
      // The class may be missing at runtime.
      return null;
    }
  }
}
