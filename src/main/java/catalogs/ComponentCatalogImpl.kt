package catalogs

import app.cards2.ComponentAction
import app.content.Contributor2
import binding.ComponentBinding
import cardstyles.StackedCardStyleProvider
import components.ComponentCatalog
import courier.Courier
import helpers.NotificationHelper
import helpers.StringHelper
import navigation.ExtendedPlayerNavigator
import style.TextStyleProvider
import styles.StringLabels
import styles.StyleOverrides
import tokens.ColorTokens
import app.ui.common.UriProvider

/**
 * The app's own component catalog, laid over a feed's catalog as its [ComponentCatalog.Brand]:
 * the binders its owner registers by block class, or by card class, layout and content class.
 * It carries what those binders share: the strings, styles, colour tokens, the action handler,
 * the video navigator, the contributor deep-link mapper and the courier.
 */
class ComponentCatalogImpl(
    val stringHelper: StringHelper,
    val styleOverrides: StyleOverrides,
    val stringLabels: StringLabels,
    val actionHandler: (ComponentAction) -> Unit,
    val videoPlayerDelegate: ExtendedPlayerNavigator,
    val deeplinkMapper: (Contributor2?) -> String?,
    val courier: Courier,
    val stackedCardStyleProvider: StackedCardStyleProvider,
    val abcColorTokens: ColorTokens,
    val textStyleProvider: TextStyleProvider,
    val viewBinder: NotificationHelper,
    val uriFactory: UriProvider,
    val hasGrainOverlay: Boolean,
    val isBrandColorFaded: Boolean,
) : ComponentCatalog.Builder(), ComponentCatalog.Brand {

    /** Draws a card of [cardClass] shown in [layout] and opening a [contentClass] with [binder]. */
    fun registerForLayout(
        cardClass: Class<*>,
        layout: Any?,
        contentClass: Class<*>,
        binder: ComponentBinding.Binder,
    ): ComponentCatalogImpl = apply { register(cardClass, layout, contentClass, binder) }
}
