/*
 * Assembles a ComponentUpdatesRepository through ComponentUpdateModule.createComponentUpdateRouter
 * from a WebSocketClient, a blog deserializer and a FastcastHintsComponentUpdateDeserializer. The
 * class declares only this static method. ItemProviderFactory reaches the same result type from
 * FeedServiceModule.
 */
package app.prinotia.injection;

import app.updates.ComponentUpdatesRepository;
import app.selritia.BlogComponentUpdatesDeserializer;
import websocket.WebSocketClient;

import com.evtetec.velmedex.application.prinotia.FastcastHintsComponentUpdateDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeedStaticFactory implements Factory<ComponentUpdatesRepository> {
  public static ComponentUpdatesRepository provideFeed(ComponentUpdateModule instance,
      WebSocketClient wsClient, BlogComponentUpdatesDeserializer source,
      FastcastHintsComponentUpdateDeserializer fastcastHintsDeserializer) {
    return Preconditions.checkNotNullFromProvides(instance.createComponentUpdateRouter(wsClient, source, fastcastHintsDeserializer));
  }
}
