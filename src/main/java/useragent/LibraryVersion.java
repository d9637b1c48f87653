/*
 * Immutable name and version pair with value equality. equals accepts any LibraryVersionInfo with
 * a matching name and version, and hashCode mixes the same two fields, so equal objects hash alike
 * in sets.
 */
package useragent;

public final class LibraryVersion extends LibraryVersionInfo {
  public final String libraryName;
  public final String version;

  /**
   * Neither field may be null. The name is checked first, so when both are null the message is
   * "Null libraryName".
   */
  public LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    } else {
      this.libraryName = libraryName;
      if (version == null) {
        throw new NullPointerException("Null version");
      } else {
        this.version = version;
      }
    }
  }

  @Override
  public String getLibraryName() {
    return this.libraryName;
  }

  @Override
  public String getVersion() {
    return this.version;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      if (object instanceof LibraryVersionInfo) {
        LibraryVersionInfo that = (LibraryVersionInfo)object;
        if (this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion())) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public int hashCode() {
    // Starts at 1, then twice multiplies by 1000003 and XORs in one field's hash; int overflow
    // wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // For name "a" and version "1" this gives LibraryVersion{libraryName=a, version=1}.
    return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
  }
}
