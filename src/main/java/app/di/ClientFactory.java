package app.di;

import android.app.Application;

import app.cards2.subtitle;

import app.factory.ComponentFactory;

import images.ImageResourceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating component catalog configurations.
 */
public final class ClientFactory implements Factory {
  /**
   * Builds a subtitle.Config from four inputs. Three are resolved at get() time, while the
   * configuration dependencies stay behind a provider.
   */
  public final ComponentModule component;
  public final Provider<Application> applicationProvider;
  /**
   * Passed on as a provider and never resolved here, so the module chooses when the configuration
   * is read.
   */
  public final Provider<ApplicationConfigurationDependencies> providerRef;
  public final Provider<ComponentFactory> componentFactoryProvider;
  public final Provider<ImageResourceIdProvider> imageResourceIdProviderProvider;

  public ClientFactory(ComponentModule component, 
                      Provider<Application> application,
                      Provider<ApplicationConfigurationDependencies> providerRef,
                      Provider<ComponentFactory> componentFactory,
                      Provider<ImageResourceIdProvider> imageProvider) {
    this.component = component;
    this.applicationProvider = application;
    this.providerRef = providerRef;
    this.componentFactoryProvider = componentFactory;
    this.imageResourceIdProviderProvider = imageProvider;
  }

  @Override
  public subtitle.Config get() {
    // Argument order matters: the provider object sits between the Application and the
    // ComponentFactory, matching provideClient's parameter list.
    return provideClient(
        component,
        applicationProvider.get(),
        providerRef,
        componentFactoryProvider.get(),
        imageResourceIdProviderProvider.get()
    );
  }

  /**
   * Creates a new instance of ClientFactory.
   *
   * @param component The component module
   * @param application The application provider
   * @param providerRef Provider for application configuration
   * @param componentFactory Component factory provider
   * @param imageProvider Image resource ID provider
   * @return A new ClientFactory instance
   */
  public static ClientFactory create(
      ComponentModule component,
      Provider<Application> application,
      Provider<ApplicationConfigurationDependencies> providerRef,
      Provider<ComponentFactory> componentFactory,
      Provider<ImageResourceIdProvider> imageProvider) {
    return new ClientFactory(component, application, providerRef, componentFactory, imageProvider);
  }

  /**
   * Provides a configured component catalog.
   *
   * @param instance Component module instance
   * @param application Application context
   * @param providerRef Provider for application configuration
   * @param componentFactory Component factory implementation
   * @param provider Image resource ID provider
   * @return Configured component catalog instance
   */
  public static subtitle.Config provideClient(
      ComponentModule instance,
      Application application,
      javax.inject.Provider<ApplicationConfigurationDependencies> providerRef,
      ComponentFactory componentFactory,
      ImageResourceIdProvider provider) {
    // The dagger Provider field is accepted as the javax.inject.Provider this parameter declares.
    return (subtitle.Config) Preconditions.checkNotNullFromProvides(
        instance.provideComponentCatalog(application, providerRef, componentFactory, provider));
  }
}
