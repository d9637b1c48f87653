package provision;

/** dagger.internal.Preconditions under a renamed package. */
public final class Preconditions {
  private Preconditions() {}

  /** Preconditions.checkNotNullFromProvides. */
  public static <T> T checkNonNull(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
