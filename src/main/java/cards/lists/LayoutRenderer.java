package cards.lists;

import androidx.compose.runtime.Composer;

import app.cards2.ComponentData;

import kotlin.jvm.functions.Function4;

public interface LayoutRenderer {

    /**
     * This interface checks neither index nor count, so any range rule belongs to the
     * implementations and callers.
     */
    void render(ComponentData data, int index, int count, Function4 content, Composer composer, int changed);
}
