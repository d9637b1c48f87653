package cards.lists;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function4;

import app.immutable.ChildrenSlot;

import prism.PrismContentConfiguration;

public interface ListSectionRenderer {

    /**
     * items is a raw List, so nothing here checks element types. A wrong element surfaces only
     * where content casts it.
     */
    void render(ChildrenSlot children, PrismContentConfiguration configuration, List items, Function4 content, Composer composer, int changed);
}
