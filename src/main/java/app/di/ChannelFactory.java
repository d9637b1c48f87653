package app.di;

import channel.Channel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating Channel instances.
 */
public final class ChannelFactory implements Factory {
  /**
   * Holds the module and an AppComponent provider. get() resolves the provider afresh each time it
   * is called.
   */
  public final AppModule component;
  public final Provider<AppComponent> requestProvider;

  /**
   * Constructor for ChannelFactory.
   *
   * @param component The AppModule instance
   * @param request The AppComponent provider
   */
  public ChannelFactory(AppModule component, Provider<AppComponent> request) {
    this.component = component;
    this.requestProvider = request;
  }

  @Override
  public Channel get() {
    return provideChannel(component, requestProvider.get());
  }

  /**
   * Creates a new instance of ChannelFactory.
   *
   * @param component The AppModule instance
   * @param request The AppComponent provider
   * @return A new ChannelFactory instance
   */
  public static ChannelFactory create(AppModule component, Provider<AppComponent> request) {
    return new ChannelFactory(component, request);
  }

  /**
   * Provides a Channel instance.
   *
   * @param instance The AppModule instance
   * @param app The AppComponent instance
   * @return The Channel instance
   */
  public static Channel provideChannel(AppModule instance, AppComponent app) {
    // The Channel is built from the AppComponent alone. Since nothing is cached here, the module
    // decides whether repeated calls share one instance.
    return (Channel) Preconditions.checkNotNullFromProvides(
        instance.getChannel(app));
  }
}
