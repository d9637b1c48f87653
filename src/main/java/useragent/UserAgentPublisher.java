/*
 * Produces a user agent string from library name and version pairs. The set injected at
 * construction is formatted once and stored. Libraries in the LibraryRegistry singleton are
 * formatted again on each getUserAgent() call and appended after a space. component() registers
 * the publisher as the UserAgentProvider, requiring the set of LibraryVersionInfo components.
 */
package useragent;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class UserAgentPublisher implements UserAgentProvider {

  public final String userAgent;
  public final LibraryRegistry registry;

  public UserAgentPublisher(Set<LibraryVersionInfo> libraries, LibraryRegistry libraryRegistry) {
    userAgent = buildUserAgent(libraries);
    this.registry = libraryRegistry;
  }

  public static Component<?> component() {
    return Component
        .builder(UserAgentProvider.class)
        .add(Dependency.setOf(LibraryVersionInfo.class))
        .factory(container -> new UserAgentPublisher(container.setOf(LibraryVersionInfo.class), LibraryRegistry.getInstance()))
        .build();
  }

  /**
   * Writes name/version pairs separated by single spaces, with no trailing space. For example, {a
   * 1, b 2} gives "a/1 b/2" in the set's iteration order, and an empty set gives an empty string.
   */
  public static String buildUserAgent(Set<LibraryVersionInfo> libraries) {
    StringBuilder stringBuilder = new StringBuilder();
    for (Iterator<LibraryVersionInfo> iterator = libraries.iterator(); iterator.hasNext();) {
      LibraryVersionInfo current = iterator.next();
      stringBuilder.append(current.getLibraryName()).append('/').append(current.getVersion());
      if (iterator.hasNext()) {
        stringBuilder.append(' ');
      }
    }

    return stringBuilder.toString();
  }

  @Override
  public String getUserAgent() {
    if (registry.getLibraries().isEmpty()) {
      return userAgent;
    } else {
      return userAgent + ' ' + buildUserAgent(registry.getLibraries());
    }
  }
}
