/*
 * Declares one CardDefinition factory per card kind, each pairing a layout resource with a lambda
 * that wraps the inflated view in its holder, and createCardBinder gathers them all into one
 * CardCatalog.Builder. Group, group placeholder and node cards build a nested catalog by calling
 * createCardBinder again inside their lambdas, so the recursion happens only when such a holder is
 * created, not when the catalog is assembled. Nested catalogs receive only the courier and image
 * provider, so they use the default photo deep-link factory, privacy configuration and null
 * content configuration.
 */
package app.cards

import androidx.recyclerview.widget.RecyclerView
import resources.Layouts
import courier.Courier
import component.CardDefinition
import app.cards2.CardHolder as EndpointKey
import privacy.DefaultPrivacyConfiguration
import privacy.PrivacyConfiguration
import contentconfig.ContentConfiguration
import io.reactivex.Observable
import images.ImageResourceIdProvider
import component.CardCatalog
import ads.DisplayAdBinders
import app.card.ui.NullIconResolver

fun inlineRegularCard() = CardDefinition(Layouts.card_inline_regular) { item -> InlineRegularCardHolder(item) }

fun stackedRegularCard() = CardDefinition(Layouts.card_stacked_regular) { item -> StackedRegularCardHolder(item) }

fun immersiveRegularCard() = CardDefinition(Layouts.card_immersive_regular) { item -> ImmersiveRegularCardView(item) }

fun immersiveEnhancedCard() = CardDefinition(Layouts.card_immersive_enhanced) { item -> ShimmerCardPresenter(item) }
fun inlineEnhancedCard() = CardDefinition(Layouts.card_inline_enhanced) { item -> EmptyNestedScrollConnection(item, true) }
fun stackedEnhancedCard() = CardDefinition(Layouts.card_stacked_enhanced) { item -> ComponentFilter(item) }
fun groupCard(courier: Courier, imageResourceIdProvider: ImageResourceIdProvider) : CardDefinition  {
  // One pool is shared by every group card created from this definition.
  val recycledViewPool = RecyclerView.RecycledViewPool()
  // Each group holder gets its own freshly built nested catalog builder and its own single-column
  // stylist, while all of them draw views from the pool above.
  return CardDefinition(Layouts.card_group) { item -> GroupCardHolder2(recycledViewPool, item, createCardBinder(imageResourceIdProvider, parentCourier = courier), stylist=GridLayoutStylist(1), imageResourceIdProvider = imageResourceIdProvider) }
}
/**
 * Unlike groupCard, the placeholder holder is given no recycled view pool, only a nested catalog
 * builder and a single-column stylist.
 */
fun groupPlaceholderCard(courier: Courier, imageResourceIdProvider: ImageResourceIdProvider) = CardDefinition(Layouts.card_group_placeholder) { item -> GroupCardHolder(item, cardCatalogBuilder = createCardBinder(imageResourceIdProvider, parentCourier = courier), stylist=GridLayoutStylist(1)) }
fun groupPlaceholderErrorCard() = CardDefinition(Layouts.card_group_placeholder_error, { PlaceholderErrorCardHolder(it) })
fun stackedRegularPlaceholderCard() = CardDefinition(Layouts.card_stacked_regular_placeholder) { item -> PlaceholderCardPresenter(item) }

fun condensedCard() = CardDefinition(Layouts.card_condensed) { item -> CondensedCardHolder(item) }
fun condensedCardVariant() = CardDefinition(Layouts.card_condensed) { item -> CondensedCardHolder(item) }
fun condensedCardSecond() = CardDefinition(Layouts.card_condensed) { item -> CondensedCardHolder(item) }

fun titleCard(): CardDefinition {
  return CardDefinition(Layouts.component_title, { TitleCardPresenter(it) })
}

fun dekCard(): CardDefinition {
  return CardDefinition(Layouts.component_dek, { TextCardPresenter(it) })
}

fun headingCard(): CardDefinition {
  return CardDefinition(Layouts.component_heading, { LinkCardPresenter(it) })
}

fun bylineCard(): CardDefinition {
  return CardDefinition(Layouts.component_byline, { BylineCardHolder(it) })
}

fun imageCard(): CardDefinition {
  return CardDefinition(Layouts.component_image, { ImageHolder(it) })
}

fun photoCard(deepLinkFactory: PhotoDeepLinkFactory): CardDefinition {
  // The deep-link factory is captured once, so every photo holder from this definition uses the
  // same instance.
  return CardDefinition(Layouts.component_photo, { PhotoCardHolder(it, deepLinkFactory) })
}

fun bodyCard(): CardDefinition {
  return CardDefinition(Layouts.component_body, { BodyTextCardBinder(it) })
}

fun pullQuoteCard(): CardDefinition {
  return CardDefinition(Layouts.component_pull_quote, { QuoteViewHolder(it) })
}

fun noteCard(): CardDefinition {
  return CardDefinition(Layouts.component_note, { NoteCardHolder(it) })
}

fun nodeCard(courier: Courier, imageResourceIdProvider: ImageResourceIdProvider): CardDefinition {
  return CardDefinition(Layouts.component_node, { holderView ->
    ContentBlockHolder(
        holderView = holderView,
        recycledViewPool = RecyclerView.RecycledViewPool(),
        stylist = GridLayoutStylist(1),
        cardBinder = createCardBinder(imageResourceIdProvider = imageResourceIdProvider, parentCourier = courier)
    )
  })
}

fun adSlotCard(): CardDefinition {
  // Each ad slot holder is given its own DisplayAdBinders built from an empty list.
  return CardDefinition(Layouts.component_ad_slot, { AdSlotHolder(it, DisplayAdBinders(emptyList())) })
}

fun inlineWebViewCard(courier: Courier, privacyConfiguration: PrivacyConfiguration, contentConfiguration: ContentConfiguration?): CardDefinition {
  // The courier, privacy and content configuration are captured when the definition is built and
  // shared by every web view holder it creates; this is the only card kind that receives the last
  // two.
  return CardDefinition(Layouts.component_inline_webview, { holderView ->
    LinkLanguageWebCard(
        holderView = holderView,
        parentCourier = courier,
        privacyConfiguration = privacyConfiguration,
        contentConfiguration = contentConfiguration
    )
  })
}

fun dateCard() : CardDefinition {
  // Date components never emit actions.
  return CardDefinition(Layouts.component_date) { _ -> EndpointKey { Observable.never() } }
}

/**
 * Only parentCourier is required; the other parameters default to NullIconResolver, a photo
 * deep-link factory that always returns null, DefaultPrivacyConfiguration and no content
 * configuration. Every call creates fresh definitions, including a new pool for group cards, so
 * two catalogs never share group recycled views.
 */
fun createCardBinder(imageResourceIdProvider: ImageResourceIdProvider = NullIconResolver(),
                     photoDeepLinkFactory: PhotoDeepLinkFactory = PhotoDeepLinkFactory { _ -> null },
                     privacyConfiguration: PrivacyConfiguration = DefaultPrivacyConfiguration,
                     contentConfiguration: ContentConfiguration? = null,
                     parentCourier: Courier
) = CardCatalog.Builder(
    condensedCard(),
    condensedCardVariant(),
    condensedCardSecond(),
    inlineRegularCard(),
    stackedRegularCard(),
    immersiveRegularCard(),
    inlineEnhancedCard(),
    stackedEnhancedCard(),
    immersiveEnhancedCard(),
    groupCard(parentCourier, imageResourceIdProvider),
    groupPlaceholderCard(parentCourier, imageResourceIdProvider),
    groupPlaceholderErrorCard(),
    stackedRegularPlaceholderCard(),
    titleCard(),
    bodyCard(),
    nodeCard(parentCourier, imageResourceIdProvider),
    inlineWebViewCard(parentCourier, privacyConfiguration, contentConfiguration),
    imageCard(),
    photoCard(photoDeepLinkFactory),
    dekCard(),
    noteCard(),
    pullQuoteCard(),
    dateCard(),
    bylineCard(),
    adSlotCard(),
    headingCard())
