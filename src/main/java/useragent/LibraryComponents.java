package useragent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * A helper collection of components for registering libraries for use with
 * the user agent.
 */
public abstract class LibraryComponents {
  /**
   * Creates a user agent component that can be queried to get a {@link LibraryVersionInfo}
   * @param libraryName the library name
   * @param version the library version
   * @return the user agent component
   */
  public static Component<?> libraryComponent(String libraryName, String version) {
    // The version is fixed at the moment the component is created.
    return Component
        .intoSet(
            LibraryVersionInfo.create(libraryName, version), LibraryVersionInfo.class);
  }

  /**
   * Creates a user agent component that can be queried to get a {@link LibraryVersionInfo}
   * @param libraryName the library name
   * @param versionSupplier A supplier that will be used to populate the library version
   * @return the user agent component
   */
  public static Component<?> libraryComponentWithContext(String libraryName,
      ContextVersionSupplier versionSupplier) {
    // The version is computed inside a lambda. It runs only when the container invokes it, using
    // the Context the container supplies.
    return Component
          .intoSetBuilder(LibraryVersionInfo.class)
          .add(Dependency.required(Context.class))
          .factory(container -> LibraryVersionInfo.create(
              libraryName, versionSupplier.getVersion((Context) container.get(Context.class))))
          .build();
    }

  /**
   * Takes Object, so the Context arrives without a narrower type.
   */
  public interface ContextVersionSupplier {
    String getVersion(Object context);
  }
}
