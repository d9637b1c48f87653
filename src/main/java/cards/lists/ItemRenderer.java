package cards.lists;

import androidx.compose.runtime.Composer;

import app.cards2.ContentBlock;

import kotlin.jvm.functions.Function1;

public interface ItemRenderer {

    /**
     * This has the same signature as ItemContentRenderer but is a separate type. A lambda written
     * for one cannot be passed where the other is expected.
     */
    void render(ContentBlock.Block.ArticleBlock block, Function1 onEvent, Composer composer, int changed);
}
