/*
 * Supplies the MviCycleOptions that MviCycleCustomizationModule.getMviCycleCustomization returns.
 * get() reads it again on each call and takes no providers.
 */
package app.di4;

import app.mvi.MviCycleOptions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory implements Factory {
  public final MviCycleCustomizationModule module;

  public ModelFactory(MviCycleCustomizationModule module) {
    this.module = module;
  }

  public static ModelFactory create(MviCycleCustomizationModule module) {
    return new ModelFactory(module);
  }

  public static MviCycleOptions provideModel(MviCycleCustomizationModule instance) {
    // If getMviCycleCustomization returns null, checkNotNullFromProvides throws
    // NullPointerException.
    return (MviCycleOptions) Preconditions.checkNotNullFromProvides(instance.getMviCycleCustomization());
  }

  @Override
  public MviCycleOptions get() {
    return provideModel(module);
  }
}
