package cards.lists;

import androidx.compose.runtime.Composer;

import app.cards2.ContentBlock;

import kotlin.jvm.functions.Function1;

public interface ItemContentRenderer {

    /**
     * This mirrors ItemRenderer's signature exactly. Changing one does not change the other, so
     * keep them in step if both are used for the same blocks.
     */
    void render(ContentBlock.Block.ArticleBlock block, Function1 onEvent, Composer composer, int changed);
}
