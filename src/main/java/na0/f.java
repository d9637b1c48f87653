package na0;

/** dagger.internal.Preconditions under its shrunk name. */
public final class f {
  private f() {}

  /** Preconditions.checkNotNullFromProvides. */
  public static <T> T e(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
