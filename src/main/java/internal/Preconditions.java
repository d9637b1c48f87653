package internal;

/** dagger.internal.Preconditions under a renamed package. */
public final class Preconditions {
  private Preconditions() {}

  public static <T> T checkNotNullFromProvides(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
