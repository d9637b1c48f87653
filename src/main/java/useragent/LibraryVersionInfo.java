package useragent;

/**
 * Holds a library name and its version.
 */
public abstract class LibraryVersionInfo {
  /**
   * Creates a {@link LibraryVersionInfo} instance used to construct the user agent string
   * @param libraryName the library name
   * @param version the library version
   * @return the {@link LibraryVersionInfo}
   */
  public static LibraryVersionInfo create(String libraryName, String version) {
    // Both arguments must be non-null, or LibraryVersion throws NullPointerException with the
    // missing field's name.
    return new LibraryVersion(libraryName, version);
  }

  public abstract String getLibraryName();
  public abstract String getVersion();
}
