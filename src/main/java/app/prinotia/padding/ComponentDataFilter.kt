/*
 * Decides which ComponentData entries a content fetch accepts. Image data passes only when its
 * data class is exactly GalleryModel and DetailHelper reports its detail as collapsible. Standard
 * data passes when its detail is one of the listed types. Placeholders never pass.
 */
package app.prinotia.padding

import app.abc.detail.AbcLeadImmersivePhotoComponentDetail
import app.abc.detail.AbcLeadImmersiveVideoComponentDetail
import app.abc.detail.InlineAmbientComponentDetail
import app.abc.detail.ModuleComponentDetail
import app.abc.detail.VideoComponentDetail
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.Byline2
import app.cards2.ContentBlock.Block.DateComponent2
import app.cards2.ContentBlock.Block.PhotoBlock
import app.cards2.dataClass
import app.prinotia.standard.StandardCardComponentDetail
import app.prinotia.standard.StandardTextComponentDetail
import app.content.GalleryModel
import app.personalization.FetchContentPredicate

class ComponentDataFilter : FetchContentPredicate {

    override fun accept(data: ComponentData): Boolean {
        // This when has no else branch, so it must cover every ComponentData subtype. Adding a new
        // subtype means adding a branch here.
        return when (data) {
            is ComponentData.ImageComponentData ->
                data.dataClass == GalleryModel::class && DetailHelper.isCollapsible(data.detail)
            is ComponentData.Standard<*> -> when (data.detail) {
                is DateComponent2 -> true
                is PhotoBlock -> true
                is Byline2 -> true
                is StandardCardComponentDetail -> true
                is AbcLeadImmersivePhotoComponentDetail -> true
                is AbcLeadImmersiveVideoComponentDetail -> true
                is InlineAmbientComponentDetail -> true
                is VideoComponentDetail -> true
                is StandardTextComponentDetail -> true
                is ModuleComponentDetail -> true
                else -> false
            }
            is ComponentData.Placeholder -> false
        }
    }
}
