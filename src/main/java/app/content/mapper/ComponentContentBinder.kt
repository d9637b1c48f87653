/*
 * Swaps updated content into a component's data and returns the result, or returns the input
 * unchanged when the content does not fit. invoke is the only entry point. Image data takes the
 * content as its link, and placeholders pass through. Standard data is sent by its detail type to
 * one of six helpers. Each helper checks the detail type again, and all but the date/byline helper
 * also require an exact content class. Only then does it copy the detail with the new content and
 * wrap it in a copy of the Standard data.
 */
package app.content.mapper

import app.article.Article2
import app.blog.Blog2
import app.cards2.ContentBlock.Block.Byline2
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.DateComponent2
import app.cards2.ContentBlock.Block.PhotoBlock
import app.content.Content2 as Content
import app.content.Photo2
import app.media.VideoItem
import embed.ArticleEmbedDetail as ArticleEmbedComponentDetail
import app.news.article.ArticleHeaderComponentDetail
import app.news.detail.BlogComponentDetail
import app.abc.detail.InlineAmbientComponentDetail
import app.abc.detail.AbcLeadImmersivePhotoComponentDetail as LeadImmersivePhotoComponentDetail
import app.abc.detail.AbcLeadImmersiveVideoComponentDetail as LeadImmersiveVideoComponentDetail
import app.abc.detail.ModuleComponentDetail
import app.abc.detail.VideoComponentDetail
import app.abc.detail.WeatherComponent2
import app.personalization.PersonalizationSettings

/**
 * Copies updated content into the matching component data. For many of the components, this is
 * as simple as copying the content into the component detail. This class centralizes that logic.
 */
internal class ComponentContentBinder : PersonalizationSettings {

    @Suppress("UNCHECKED_CAST")
    override fun <Data : ComponentData> invoke(componentData: Data, content: Content.Instance<*>): Data {
        // This when is used as a value and has no else branch, so adding another ComponentData
        // kind will need a branch here before it compiles.
        val updated = when (componentData) {
            is ComponentData.ImageComponentData ->
                componentData.copy(link = content)

            is ComponentData.Placeholder -> componentData

            is ComponentData.Standard<*> -> {
                // Kotlin takes the first is-check that matches. Several detail types share one
                // helper: date and byline, both photo details, the three video-like details, and
                // article header with embed. A ModuleComponentDetail goes to the weather helper.
                when (componentData.detail) {
                    is DateComponent2 -> updateDateBylineComponent(componentData, content)
                    is PhotoBlock -> updatePhotoComponent(componentData, content)
                    is Byline2 -> updateDateBylineComponent(componentData, content)

                    is ArticleHeaderComponentDetail -> updateArticleComponent(
                        componentData,
                        content
                    )

                    is BlogComponentDetail -> updateBlogComponent(componentData, content)
                    is LeadImmersiveVideoComponentDetail -> updateVideoComponent(
                        componentData,
                        content
                    )

                    is InlineAmbientComponentDetail -> updateVideoComponent(componentData, content)
                    is VideoComponentDetail -> updateVideoComponent(componentData, content)
                    is LeadImmersivePhotoComponentDetail -> updatePhotoComponent(
                        componentData,
                        content
                    )

                    is ArticleEmbedComponentDetail -> updateArticleComponent(componentData, content)
                    is ModuleComponentDetail -> updateWeatherComponent(componentData, content)
                    else -> componentData // Other details are returned unchanged
                }
            }
        }
        // Data is erased at runtime, so this cast is not checked here. A result of the wrong class
        // would fail only where the caller uses it as Data.
        return updated as Data
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateArticleComponent(
        data: ComponentData.Standard<*>,
        content: Content.Instance<*>
    ): ComponentData.Standard<*> {

        val detail = data.detail

        // kClass.kotlin == Article2::class matches the exact class only, so a subclass of Article2
        // is not accepted. For example, Blog2 content reaching an article header leaves the data
        // unchanged.
        if (detail is ArticleHeaderComponentDetail
            && content.kClass.kotlin == Article2::class
        ) {
            val newDetail = detail.copy(content = content)
            // The cast only restores the erased type argument. The is-check on detail above is
            // what makes it match.
            return (data as ComponentData.Standard<ArticleHeaderComponentDetail>).copy(newDetail)
        }
        if (detail is ArticleEmbedComponentDetail
            && content.kClass.kotlin == Article2::class
        ) {
            val newDetail = detail.copy(content = content)
            return (data as ComponentData.Standard<ArticleEmbedComponentDetail>).copy(newDetail)
        }
        return data
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateBlogComponent(
        data: ComponentData.Standard<*>,
        content: Content.Instance<*>
    ): ComponentData.Standard<*> {
        val detail = data.detail

        // Blog details accept only content whose class is exactly Blog2. Any other content returns
        // the data as given.
        if (detail is BlogComponentDetail && content.kClass.kotlin == Blog2::class) {
            val newDetail = detail.copy(content = content)

            return (data as ComponentData.Standard<BlogComponentDetail>).copy(newDetail)
        }
        return data
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateDateBylineComponent(
        data: ComponentData.Standard<*>,
        content: Content.Instance<*>,
    ): ComponentData.Standard<*> {

        // Unlike the other helpers, this one does not check the content class. Any content is
        // copied into a date or byline detail.
        return when (val detail =
            data.detail) {
            is DateComponent2 -> (data as ComponentData.Standard<DateComponent2>).copy(
                detail.copy(content = content)
            )

            is Byline2 -> (data as ComponentData.Standard<Byline2>).copy(
                detail.copy(content = content)
            )

            else -> data
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updatePhotoComponent(
        data: ComponentData.Standard<*>,
        content: Content.Instance<*>
    ): ComponentData.Standard<*> {

        return when (val detail = data.detail) {
            is PhotoBlock -> {
                // A PhotoBlock is updated only when the content class is exactly Photo2.
                if (content.kClass.kotlin == Photo2::class) {
                    (data as ComponentData.Standard<PhotoBlock>).copy(
                        detail.copy(content = content),
                    )
                } else data
            }

            is LeadImmersivePhotoComponentDetail -> {
                // This branch compares kClass with the Java class directly instead of converting
                // it, which gives the same exact-match rule. The check is what backs the cast of
                // content to Instance<Photo2> that this detail's copy takes.
                if (content.kClass == Photo2::class.java) {
                    (data as ComponentData.Standard<LeadImmersivePhotoComponentDetail>)
                        .copy(detail.copy(content = content as Content.Instance<Photo2>))
                } else data
            }

            else -> data
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateVideoComponent(
        data: ComponentData.Standard<*>,
        content: Content.Instance<*>
    ): ComponentData.Standard<*> {
        // A detail that matches no branch, or content that is not a VideoItem, falls through to
        // return the data unchanged.
        when (val detail = data.detail
        ) {
            is VideoComponentDetail -> {
                // All three video branches use the same exact VideoItem check. When it fails,
                // control leaves the when and reaches the final return of the unchanged data.
                if (content.kClass.kotlin == VideoItem::class) {
                    val newDetail = detail.copy(content = content)
                    return (data as ComponentData.Standard<VideoComponentDetail>).copy(
                        newDetail,
                    )
                }
            }

            is LeadImmersiveVideoComponentDetail -> {
                if (content.kClass.kotlin == VideoItem::class) {
                    val newDetail = detail.copy(content = content)
                    return (data as ComponentData.Standard<LeadImmersiveVideoComponentDetail>).copy(
                        newDetail
                    )
                }
            }
            is InlineAmbientComponentDetail -> {
                if (content.kClass.kotlin == VideoItem::class) {
                    val newDetail = detail.copy(content = content)
                    return (data as ComponentData.Standard<InlineAmbientComponentDetail>).copy(
                        newDetail,
                    )
                }
            }
            else -> Unit
        }
        return data
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateWeatherComponent(
        data: ComponentData.Standard<*>,
        content: Content.Instance<*>
    ): ComponentData.Standard<*> {

        val detail = data.detail

        // ModuleComponentDetail is routed here from invoke. It is updated only when the content
        // class is exactly WeatherComponent2.
        if (detail is ModuleComponentDetail
            && content.kClass.kotlin == WeatherComponent2::class
        ) {
            val newDetail = detail.copy(content = content)
            return (data as ComponentData.Standard<ModuleComponentDetail>).copy(
                newDetail
            )
        }
        return data
    }
}
