/*
 * Immutable data for a shop embed block, with context defaulting to an empty map and updates to
 * null. Nested value types describe a product, its offers and its date window, and a Product
 * groups offers into discount, normal and general lists of one shared Offer shape.
 */
package app.abc.detail

import app.cards2.ContentBlock
import app.cards2.Contextual
import app.content.AspectRatio
import app.content.Content2 as Content
import app.content.Identifiable
import app.content.Image2 as Image
import app.content.LinkType
import app.content.Updates2 as Updates

/**
 * Detail - Represents the data for a shop component
 *
 */
data class ShopEmbedComponentDetail(
    override val id2: String,
    override val content: Content.Item,
    override val tags: List<String>,
    override val context: Map<String, String> = mapOf(),
    override val updates: Updates? = null
) : ContentBlock.Block.Placeholder2(), Contextual {

    /**
     * Date window for a product; either end may be null, but format is always required.
     */
    data class Dates(
        val startDate: String?,
        val endDate: String?,
        val semantics: LinkType?,
        val format: String
    )

    /**
     * One purchasable offer; only url is mandatory, so price may be absent.
     */
    data class Offer(
        val title: String?,
        val subheading: String?,
        val price: Double?,
        val url: String,
        val storeIconUrl: String?
    )

    /**
     * Supplies id for Identifiable; discountPrice may be null, while normalPrice and offers are
     * non-null but may be empty.
     */
    data class Product(
        override val id: String,
        val title: String,
        val category: String?,
        val type: String?,
        val thumbnails: List<Image>,
        val discountPrice: List<Offer>?,
        val normalPrice: List<Offer>,
        val dates: Dates?,
        val discountBadge: String?,
        val vendor: String?,
        val additionalPriceDetails: String?,
        val additionalPromoDetails: String?,
        val description: String?,
        val ctaTitle: String,
        val offers: List<Offer>,
        val mediaAspectRatio: AspectRatio?,
        val displayCountdown: Boolean?
    ) : Identifiable
}
