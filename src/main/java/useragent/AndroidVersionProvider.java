package useragent;

import kotlin.KotlinVersion;

public abstract class AndroidVersionProvider {
  public static String loadVersion() {
    // Returns null instead of failing when the class is absent at runtime, so callers must handle
    // null.
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError noClassDefFoundError) {
      // The class may be missing at runtime.
      return null;
    }
  }
}
