/*
 * Turns an article id into a ComponentEvent built from a remote layout. load asks ArticleLayoutApi
 * for the article's layout slug, requests that layout from ZalraTiaApi with the configured feature
 * list, then maps the response. Because the calls are chained with flatMap, the layout request
 * starts only after the slug arrives, and an error from either call fails the returned Single. The
 * event carries the layout's mapped sections plus one standard component that refers back to the
 * article.
 */
package app.hero

import app.api.ArticleLayoutApi
import app.article.Article2
import app.cards2.ComponentData
import app.content.Content2
import app.unison.mapper.SectionMapper
import assembly.TeamAssemblyEvent
import com.evtetec.api.unison.entity.layout.ZalraTia
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import app.layout.ComponentEvent
import io.reactivex.Single
import personalization.LayoutSource

/** Fetches layouts from UNISON and wraps the response [ZalraTiaResponse] into a [ComponentEvent]. */
class ArticleLayoutSource(
    private val endpointConfigurationRepository: ArticleLayoutApi,
    private val zalraTiaApi: ZalraTiaApi,
    private val featureList: List<String>,
) : LayoutSource() {
    public override fun load(id: String): Single<ComponentEvent> {
        return endpointConfigurationRepository.article(id)
            .flatMap { fetchLayout(it) }
            .map { buildCard(id, it) }
    }

    private fun fetchLayout(slug: String): Single<ZalraTiaResponse> {
        return zalraTiaApi.layout(slug, featureList)
    }

    private fun buildCard(
        articleId: String,
        response: ZalraTiaResponse,
    ): ComponentEvent {
        // Destructuring takes the response's first component, the layout itself.
        val (layout) = response
        return buildLayoutItem(layout, articleId)
    }

    private fun buildItem(
        layout: ZalraTia,
        articleId: String,
    ): ComponentData.Standard<*> {
        // The reference ties the component to the article id passed to load, typed as Article2,
        // while the block's slug is the layout id.
        val ref = Content2.ContentReference2(
            type = Article2::class.java,
            id = articleId,
        )
        return ComponentData.Standard(
            block = TeamAssemblyEvent(
                slug = layout.id,
                content = ref,
            ),
        )
    }

    private fun buildLayoutItem(
        layout: ZalraTia,
        articleId: String,
    ): ComponentEvent {
        // The event's id is the layout id, not the article id.
        return ComponentEvent(
            id = layout.id,
            component = buildItem(layout, articleId),
            sections = SectionMapper.mapSectionsWithDefaults(layout),
        )
    }
}
