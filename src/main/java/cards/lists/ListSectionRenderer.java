package cards.lists;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

import prism.PrismContentConfiguration;

public interface ListSectionRenderer {

    /**
     * items is a raw List, so nothing here checks element types. A wrong element surfaces only
     * where content casts it.
     */
    void render(ImmutableList children, PrismContentConfiguration configuration, List items, Function4 content, Composer composer, int changed);
}
