/*
 * Builds a WebSocketServerDetailsRepository from PrinoTiaNetworkModule, an AppComponent2 and a
 * RetrofitClient. The abstract class declares no get(), so its static method is the entry point,
 * and it throws on a null result.
 */
package app.prinotia.injection;

import app.di.AppComponent2;
import network.retrofit.RetrofitClient;
import app.websocket.WebSocketServerDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServiceStaticFactory implements Factory<WebSocketServerDetailsRepository> {
  public static WebSocketServerDetailsRepository provideService(PrinoTiaNetworkModule instance,
      AppComponent2 main, RetrofitClient managed) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketServerDetailsRepository(main, managed));
  }
}
