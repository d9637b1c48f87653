/*
 * Dagger factory that supplies a raw Kotlin Function1 from
 * ServiceModule.provideContentReferenceFactory. FilterFactory and QueryFactory take this type as
 * their callback input.
 */
package app.prinotia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public final class CallbackFactory implements Factory<Function1> {
  public final ServiceModule store;

  public CallbackFactory(ServiceModule store) {
    this.store = store;
  }

  @Override
  public Function1 get() {
    return provide(store);
  }

  public static CallbackFactory create(ServiceModule store) {
    return new CallbackFactory(store);
  }

  public static Function1 provide(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentReferenceFactory());
  }
}
