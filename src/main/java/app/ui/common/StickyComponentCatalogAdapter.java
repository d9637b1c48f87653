package app.ui.common;

import androidx.compose.runtime.Composer;

import app.cards2.ComponentData;
import binding.ComponentBinding;
import components.ComponentCatalog;

/**
 * Draws each component it is handed with the binder that the catalog holds for it; a component
 * that the catalog has no drawing binder for is left out.
 */
public final class StickyComponentCatalogAdapter implements ComposableSlot {
    private final ComponentCatalog catalog;

    public StickyComponentCatalogAdapter(ComponentCatalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public void render(ComponentData componentData, Composer composer, int i) {
        ComponentBinding.Binder binder = catalog.binderFor(componentData);
        if (binder instanceof ComponentBinding.ComponentBinder) {
            ((ComponentBinding.ComponentBinder) binder).bind(componentData, composer, 0);
        }
    }
}
