package app.metadata

import app.registry.ExtensionRegistry
import app.service.ServiceComponent
import java.io.InputStream

/**
 * Reads a [SemanticVersion] followed by a [ServiceComponent] from this stream and closes it.
 * The component is null when the version is not compatible.
 */
fun InputStream.readContainer(): Pair<ServiceComponent?, SemanticVersion> {
  use { stream ->
    val semanticVersion = SemanticVersion.read(stream)
    // An incompatible version leaves the rest of the stream unread before it is closed.
    val container = if (semanticVersion.isCompatibleWithCurrent()
      ) {
      // Extensions are registered before reading so the component is parsed with them.
      val registry = ExtensionRegistry.create()
      registerExtensions(registry)
      ServiceComponent.read(stream, registry)
    } else null
    return container to semanticVersion
  }
}
