package app.prinotia.injection;

import app.core.AppComponent;
import network.retrofit.RetrofitClient;
import app.websocket.WebSocketServerDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract with no get(), so only the static provideService can be called. It takes its inputs
 * directly rather than through providers.
 */
public abstract class ServiceStaticFactory implements Factory<WebSocketServerDetailsRepository> {
  public static WebSocketServerDetailsRepository provideService(PrinoTiaNetworkModule instance,
      AppComponent main, RetrofitClient managed) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketServerDetailsRepository(main, managed));
  }
}
