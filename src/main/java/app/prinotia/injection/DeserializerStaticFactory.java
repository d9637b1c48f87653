/*
 * Builds a FastcastHintsComponentUpdateDeserializer from ComponentUpdateModule, a NetworkComponent
 * and a RetrofitClient. The class is abstract with no get() body, so the work happens in its
 * static method, which callers invoke directly with resolved values.
 */
package app.prinotia.injection;

import network.retrofit.RetrofitClient;
import di.network.NetworkComponent;

import com.evtetec.velmedex.application.prinotia.FastcastHintsComponentUpdateDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeserializerStaticFactory implements Factory<FastcastHintsComponentUpdateDeserializer> {
  public static FastcastHintsComponentUpdateDeserializer provideDeserializer(
      ComponentUpdateModule instance, NetworkComponent parent, RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(instance.createFastcastHintsDeserializer(parent, retrofitClient));
  }
}
