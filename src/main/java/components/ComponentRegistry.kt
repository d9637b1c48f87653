/*
 * Holds the feed's fixed set of standard binders. Default fills a private ComponentCatalog.Builder
 * once, when it is constructed, and then only delegates lookups to it. It is not a builder itself,
 * so nothing can register more binders later. Builder lets a caller start from an empty registry
 * and register binders one by one.
 */
package components

import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.abc.detail.DividerComponentDetail
import app.cards2.LayoutType
import binding.ComponentBinding.Binder
import ui.stack.StackCardComponent

/** A [ComponentCatalog] filled with a feed's binders. */
interface ComponentRegistry : ComponentCatalog {

    /** Registrations made one by one, as [ComponentCatalog.Builder] takes them. */
    open class Builder : ComponentCatalog.Builder(), ComponentRegistry

    /**
     * The standard binders, each registered for the block (or card, in its layout) it draws.
     * The styled button is registered after the plain one, so it draws button blocks, and the
     * tappable icon after the plain image, so it draws images; the shared
     * [placeholder] content is held by the placeholder binders and draws no block of its own.
     */
    class Default(
        button: Binder, toggle: Binder, progress: Binder, rating: Binder, tag: Binder, link: Binder,
        text: Binder, title: Binder, icon: Binder, list: Binder, header: Binder, media: Binder,
        viewConfig: Binder, spacing: Binder, carousel: Binder, badge: Binder, emptyState: Binder,
        buttonStyle: Binder, spacer: Binder, body: Binder, node: Binder, imageResource: Binder,
        webView: Binder, alternateCallback: Binder, photo: Binder, gesture: Binder, note: Binder,
        val placeholder: Binder, separator: Binder, loader: Binder, displayAd: Binder,
        defaultCallback: Binder, heading: Binder, caption: Binder, paddingPair: Binder, divider: Binder,
    ) : ComponentRegistry {

        /**
         * Order matters here in two ways. A detail class registered twice keeps the later binder,
         * because the map key is overwritten in place. The fallback lookup by isInstance takes the
         * earliest key the block is an instance of.
         */
        private val catalog = ComponentCatalog.Builder().apply {
            register(ContentBlock.Block.ButtonComponent2::class.java, button)
            register(ContentBlock.Block.ButtonComponent2::class.java, buttonStyle)
            register(ContentBlock.Block.SegmentedControl::class.java, toggle)
            // A placeholder card is registered by its detail class alone, so it is drawn by this
            // binder whatever its layout or link.
            register(ContentBlock.Card2.CardGroupPlaceholder::class.java, progress)
            register(ContentBlock.Block.PullQuote2::class.java, rating)
            register(ContentBlock.Block.Summary::class.java, tag)
            register(ContentBlock.Block.Dek2::class.java, link)
            // This is the class-only fallback for condensed cards. The two layout registrations
            // below match first, but only for an ImageComponentData in exactly that layout.
            register(ContentBlock.Card2.CondensedCard::class.java, text)
            // Any as the content class matches every link. For example, a condensed card in INLINE
            // layout gets title and one in STACKED gets header. In any other layout, or when it is
            // not an ImageComponentData, it falls back to text.
            register(ContentBlock.Card2.CondensedCard::class.java, LayoutType.INLINE, Any::class.java, title)
            register(ContentBlock.Card2.CondensedCard::class.java, LayoutType.STACKED, Any::class.java, header)
            // Only the INLINE layout is registered. An enhanced card in any other layout gets no
            // card match and goes on to the detail lookup.
            register(ContentBlock.Card2.EnhancedCard::class.java, LayoutType.INLINE, Any::class.java, media)
            register(ContentBlock.Card2.BannerCard::class.java, list)
            // Keys need not be ContentBlock types. Lookup compares the block's runtime class
            // first, then isInstance in registration order.
            register(StackCardComponent::class.java, viewConfig)
            register(ContentBlock.Block.Stack2::class.java, spacing)
            register(ContentBlock.Block.Carousel2::class.java, carousel)
            register(ContentBlock.Block.BadgeComponent2::class.java, badge)
            register(ContentBlock.Block.Empty::class.java, emptyState)
            register(ContentBlock.Block.Byline2::class.java, spacer)
            register(ContentBlock.Block.Body::class.java, body)
            register(ContentBlock.Block.ArticleBlock::class.java, node)
            register(ContentBlock.Block.Image::class.java, imageResource)
            register(ContentBlock.Block.Image::class.java, icon)
            register(ContentBlock.Block.WebView2::class.java, webView)
            register(ContentBlock.Block.VerticalVideo2::class.java, alternateCallback)
            register(ContentBlock.Block.PhotoBlock::class.java, photo)
            register(ContentBlock.Block.Flow2::class.java, gesture)
            register(ContentBlock.Block.Gallery::class.java, note)
            // Like StackCardComponent, this is a detail class from outside ContentBlock. It
            // matches by exact class or by subclass.
            register(DividerComponentDetail::class.java, separator)
            register(ContentBlock.Card2.CardPlaceholder::class.java, loader)
            register(ContentBlock.Block.AdSlot::class.java, displayAd)
            register(ContentBlock.Block.Variant2::class.java, defaultCallback)
            register(ContentBlock.Block.Heading2::class.java, heading)
            register(ContentBlock.Block.CaptionComponent2::class.java, caption)
            register(ContentBlock.Block.ListBlock::class.java, paddingPair)
            register(ContentBlock.Block.Placeholder::class.java, divider)
        }

        /**
         * When the card match and the exact-class lookup both miss, the result is the first
         * registered key that the block is an instance of, or null.
         */
        override fun binderFor(componentData: ComponentData): Binder? = catalog.binderFor(componentData)
    }
}
