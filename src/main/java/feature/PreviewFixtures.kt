/*
 * Builds sample fragments: createNewsFixture passes an article id and the fixed title "My News" to
 * ComponentFactory, with createEmptyFixture as the fragment factory.
 */
package feature

import app.zalratia.ArgumentsHolder
import app.zalratia.ComponentFactory

fun createNewsFixture(
    id: String,
): StabilityHolder = ComponentFactory.create(
    args = ArgumentsHolder.ArticleIdArgument(
        articleId = id,
    ),
    title = "My News",
    fragmentFactory = ::createEmptyFixture,
)

fun createEmptyFixture(): StabilityHolder = StabilityHolder()
