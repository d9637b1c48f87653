/*
 * Process-wide holder of library versions, created lazily on the first getInstance() call.
 */
package useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Singleton holding a set of library versions.
 */
public class LibraryRegistry {

  public static volatile LibraryRegistry instance;

  public final Set<LibraryVersionInfo> libraries = new HashSet<>();

  public static LibraryRegistry getInstance() {
    // Double-checked locking: the volatile field is read outside the lock and read again inside
    // it, so at most one instance is ever assigned when threads race.
    LibraryRegistry tempInstance = instance;
    if (tempInstance == null) {
      synchronized (LibraryRegistry.class) {
        tempInstance = instance;
        if (tempInstance == null) {
          tempInstance = new LibraryRegistry();
          instance = tempInstance;
        }
      }
    }

    return tempInstance;
  }

  public Set<LibraryVersionInfo> getLibraries() {
    synchronized (libraries) {
      // Returns a read-only view backed by the set, not a copy.
      return Collections.unmodifiableSet(libraries);
    }
  }
}
