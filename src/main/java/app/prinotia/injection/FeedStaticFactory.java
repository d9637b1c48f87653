package app.prinotia.injection;

import app.componentupdates.ComponentUpdatesRepository;
import app.deserialization.ComponentUpdatesDeserializer;
import app.socket.WebSocketClient;

import com.evtetec.velmedex.application.prinotia.FastcastHintsComponentUpdateDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract; only provideFeed is callable. It gives a second route to ComponentUpdatesRepository,
 * through createComponentUpdateRouter, beside ItemProviderFactory's FeedServiceModule route.
 */
public abstract class FeedStaticFactory implements Factory<ComponentUpdatesRepository> {
  public static ComponentUpdatesRepository provideFeed(ComponentUpdateModule instance,
      WebSocketClient wsClient, ComponentUpdatesDeserializer source,
      FastcastHintsComponentUpdateDeserializer fastcastHintsDeserializer) {
    // A null router throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createComponentUpdateRouter(wsClient, source, fastcastHintsDeserializer));
  }
}
