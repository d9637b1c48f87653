package inject;

/** dagger.internal.Preconditions under another name. */
public final class Checks {
  private Checks() {}

  /** Preconditions.checkNotNullFromProvides. */
  public static <T> T requireProvided(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }

  /** Preconditions.checkNotNull. */
  public static <T> T requireNonNull(T reference) {
    return dagger.internal.Preconditions.checkNotNull(reference);
  }
}
