/*
 * Tests whether a component's data supports some background treatment.
 */
package cards.lists;

import app.cards2.ComponentData;

public interface BackgroundPredicate {

    boolean isSupported(ComponentData data);
}
