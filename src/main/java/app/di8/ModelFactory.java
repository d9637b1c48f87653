/*
 * Asks ComponentModule.provideComponentHost for a ComposableSlot built from an EventComponent. The
 * abstract class exposes only this null-checked static call.
 */
package app.di8;

import app.injection.EventComponent;

import app.ui.common.ComposableSlot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ModelFactory implements Factory<ComposableSlot> {
  public static ComposableSlot provideModel(ComponentModule instance,
      EventComponent eventComponent) {
    return Preconditions.checkNotNull(instance.provideComponentHost( eventComponent));
  }
}
