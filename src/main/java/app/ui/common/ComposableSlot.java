/*
 * Renders one component's data through a Compose Composer, plus an int argument.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;

import app.cards2.ComponentData;

public interface ComposableSlot {
    void render(ComponentData componentData, Composer composer, int i);
}
