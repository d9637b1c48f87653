/*
 * Produces the ComposableSlot that ComposeModule.provideRenderer builds from an EventComponent. It
 * mirrors ComponentProviderFactory: the same module type and input type, resolved per get(), but a
 * different module method and result. PresenterProviderFactory and ViewModelProviderFactory each
 * take a ComposableSlot as their sixth input.
 */
package app.prinotia.injection;

import app.ui.common.ComposableSlot;
import app.injection.EventComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GatewayProviderFactory implements Factory<ComposableSlot> {
  public final ComposeModule module;

  public final Provider<EventComponent> provider;

  public GatewayProviderFactory(ComposeModule module,
      Provider<EventComponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ComposableSlot get() {
    return provideGateway(module, provider.get());
  }

  public static GatewayProviderFactory create(ComposeModule module,
      Provider<EventComponent> provider) {
    return new GatewayProviderFactory(module, provider);
  }

  public static ComposableSlot provideGateway(ComposeModule instance,
      EventComponent provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRenderer(provider));
  }
}
