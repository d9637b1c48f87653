/*
 * Builds a component catalog that maps content model classes to the binders that render them,
 * choosing some of those binders from feature flags. A single static factory method opens one
 * builder and makes every registration inside one apply block. It passes the shared helpers (the
 * string helper, the action handler, and the image and text providers) into whichever binders take
 * them. Registrations come in two shapes: one keyed by the component class alone, and one keyed by
 * a card class, a CardLayout and a content class. Three nested singleton binders stand in for
 * video-related components and show only a fixed label.
 */
package app.velmedex.components

import app.abc.detail.AbcComponentDetail
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cardstyles.ConfigurationComponent
import cardstyles.StackedCardStyleA
import cardstyles.StackedCardStyleB
import binding.ComponentBinding.ComponentBinder2
import components.ComponentCatalog
import app.content.AbstractContent
import courier.Courier
import descriptions.ConsentValue
import app.abc.detail.AbcLeadImmersivePhotoComponentDetail
import app.abc.detail.AbcLeadImmersiveVideoComponentDetail
import app.abc.detail.AbcProgramEntryComponentDetail
import app.abc.detail.BreakingNewsComponentDetail
import details.BrowserNavigationComponentDetail
import details.DeviceComponentDetail
import app.abc.detail.DividerComponentDetail
import app.abc.detail.InlineAmbientComponentDetail
import app.abc.detail.InterestTagComponentDetail
import app.abc.detail.ParagraphComponent2
import details.PresenterComponentDetail
import details.ServiceComponentDetail
import app.abc.detail.ShopEmbedComponentDetail
import app.abc.detail.VideoComponentDetail
import app.abc.detail.ModuleComponentDetail
import embeds.ShopComponentDetail
import cards.compose.ui.EmptyComponentBinder
import flex.PresenterComponent
import flex.StackedCardBinder
import flex.StackedInterestTagBinder
import helpers.NotificationHelper
import helpers.StringHelper
import model.CardLayout
import app.cards2.ComponentData
import model.ComponentTypes.Card.CondensedCard
import model.ComponentTypes.Card.EnhancedCard
import model.ComponentTypes.Card.GridCard
import model.ComponentTypes.Component.Byline2
import model.ComponentTypes.Component.DateComponent2
import model.ComponentTypes.Component.Empty2
import navigation.PlayerMetadataProvider
import app.projection.BalanceOfPowerComponent2
import app.projection.ElectionHeaderComponent2
import app.projection.FollowRaceComponentDetail
import app.projection.KeyRacesComponent2
import app.projection.LiveActivityToggleComponent2
import app.projection.RecentProjectionComponent2
import images.ImageResourceIdProvider
import providers.TextStyleProvider
import stacked.CondensedStackedBinder
import stacked.EnhancedStackedBinder
import stacked.GridStackedBinder
import stackedstyle.AudioFocusMode
import app.ui.modules.AppTheme
import tokens.AbcColorTokens
import app.components.unified.UnifiedDetailConfigurator
import app.ui.common.UriProvider
import widgets.WidgetComponentDetail
import widgets.WidgetItemComponentDetail

/**
 * Declares no instance members, so it is used only through the companion's factory and the nested
 * binder objects.
 */
abstract class ComponentCatalogFactory {

    /**
     * Keeps no state between calls, so each call creates new binder instances, apart from the
     * three singleton objects that every call shares.
     */
    companion object {
        /**
         * JvmStatic lets Java callers call createCatalog on the class directly, without going
         * through Companion. The two Boolean flags only choose between alternative binders for a
         * key that is registered either way; neither adds or removes a key. Every binder that
         * takes an action callback is given the same actionHandler.
         */
        @JvmStatic
        fun createCatalog(
            stringHelper: StringHelper,
            colorTokens: AbcColorTokens,
            abcImageResourceIdProvider: ImageResourceIdProvider,
            abcImageContentDescriptionProvider: ConsentValue,
            browserNavigator: PlayerMetadataProvider,
            contributorDestination: (Any?) -> Any?,
            courier: Courier,
            textStyleProvider: TextStyleProvider,
            notificationHelper: NotificationHelper,
            uriFactory: UriProvider,
            isEntityFlexEnabled: Boolean,
            isGridStacked1Variant: Boolean,
            stackedCardStyleProvider: AudioFocusMode,
            actionHandler: (Any?) -> Unit,
        ): ComponentCatalog {
            // Every register call below uses a distinct key, with one exception: GridCard with
            // CardLayout.STACKED appears twice, and the two entries differ only in their content
            // class argument.
            return ComponentCatalog.Builder().apply {
                // Register components here

                if (isEntityFlexEnabled) {
                    // A new configurator is created on each call, only on the flag-on path, and is
                    // handed only to the stacked interest tag binder.
                    val unifiedDetailConfigurator = UnifiedDetailConfigurator()
                    val stackedInterestTagBinder = StackedInterestTagBinder(
                        stringHelper = stringHelper,
                        onAction = actionHandler,
                        unifiedDetailConfigurator = unifiedDetailConfigurator,
                    )
                    // Each branch registers exactly one binder for InterestTagComponentDetail, so
                    // the key exists whatever the flag's value.
                    register(InterestTagComponentDetail::class.java, stackedInterestTagBinder)
                } else {
                    // The flag-off interest tag binder receives only the string helper and the
                    // action handler, and no configurator.
                    register(
                        InterestTagComponentDetail::class.java,
                        AbcInterestTagBinder(
                            stringHelper = stringHelper,
                            onActionHandler = actionHandler,
                        ),
                    )
                }

                // EntityModule is built with no arguments, so the divider binder gets none of the
                // shared helpers.
                register(DividerComponentDetail::class.java, EntityModule())

                // Date components receive only the action handler.
                register(
                    DateComponent2::class.java,
                    DateComponent2Binder(onActionHandler = actionHandler),
                )

                // contributorDestination is passed through as given; the factory never calls it.
                register(
                    Byline2::class.java,
                    BylineBinder(
                        contributorDestination = contributorDestination,
                        onActionHandler = actionHandler,
                    )
                )

                // The action handler is passed by position here, not by name.
                register(BreakingNewsComponentDetail::class.java, BreakingNewsBinder(actionHandler))

                // This tests the same flag as the interest tag branch, so interest tags and
                // presenters always switch together.
                if (isEntityFlexEnabled) {
                    // The flag-on presenter binder gets a ConfigurationComponent built here from
                    // colorTokens.
                    register(
                        PresenterComponentDetail::class.java,
                        PresenterComponent(
                            stringHelper = stringHelper,
                            configurationComponent = ConfigurationComponent(colorTokens = colorTokens),
                            onActionHandler = actionHandler
                        )
                    )
                } else {
                    // This is the only place courier is used, so it affects rendering only when
                    // isEntityFlexEnabled is false.
                    register(
                        PresenterComponentDetail::class.java,
                        ComponentFilter(
                            stringHelper = stringHelper,
                            courier = courier,
                            onActionHandler = actionHandler
                        )
                    )
                }

                register(
                    AbcComponentDetail::class.java,
                    AbcComponentBinder(
                        onActionHandler = actionHandler,
                    ),
                )

                // PhotoBinder takes no arguments, so immersive lead photos get none of the shared
                // helpers.
                register(
                    AbcLeadImmersivePhotoComponentDetail::class.java,
                    PhotoBinder(),
                )

                // Singleton objects are registered directly, with no constructor call, so every
                // catalog this factory builds holds the same placeholder instance.
                register(
                    VideoComponentDetail::class.java,
                    VideoComponentDetailBinder,
                )

                register(
                    AbcLeadImmersiveVideoComponentDetail::class.java,
                    LeadImmersiveVideoDetailBinder,
                )
                register(
                    InlineAmbientComponentDetail::class.java,
                    InlineAmbientVideoDetailBinder,
                )

                // Program entries are bound by PrivacyModule, built with no arguments.
                register(
                    AbcProgramEntryComponentDetail::class.java,
                    PrivacyModule(),
                )

                // This is the four-argument form: card class, layout, then content class.
                // Condensed cards get separate binders for INLINE and STACKED, and both use
                // Any::class.java as the content class.
                register(
                    CondensedCard::class.java,
                    CardLayout.INLINE,
                    Any::class.java,
                    CondensedInlineBinder(
                        onActionHandler = actionHandler,
                    )
                )

                // The stacked condensed binder also takes the string helper; the inline one above
                // does not.
                register(
                    CondensedCard::class.java,
                    CardLayout.STACKED,
                    Any::class.java,
                    CondensedStackedBinder(
                        onActionHandler = actionHandler,
                        stringHelper = stringHelper,
                    ),
                )

                // The inline grid binder gets the image provider but no string helper and no audio
                // focus mode.
                register(
                    GridCard::class.java,
                    CardLayout.INLINE,
                    Any::class.java,
                    GridInlineBinder(
                        onActionHandler = actionHandler,
                        imageResourceIdProvider = abcImageResourceIdProvider,
                    ),
                )

                // isGridStacked1Variant chooses between two binders for the key GridCard, STACKED,
                // Any.
                if (isGridStacked1Variant) {
                    // The two style objects are each built from colorTokens with isDarkMode = true
                    // and are passed as themeA and themeB beside the audio focus mode.
                    register(
                        GridCard::class.java,
                        CardLayout.STACKED,
                        Any::class.java,
                        StackedCardBinder(
                            onActionHandler = actionHandler,
                            audioFocusMode = stackedCardStyleProvider,
                            themeA = StackedCardStyleA(
                                isDarkMode = true,
                                colorTokens = colorTokens,
                            ),
                            themeB = StackedCardStyleB(
                                isDarkMode = true,
                                colorTokens = colorTokens,
                            ),
                            stringHelper = stringHelper,
                            imageResourceIdProvider = abcImageResourceIdProvider,
                        ),
                    )
                } else {
                    // This binder gets the same handler, string helper, image provider and audio
                    // focus mode as the variant above, but no style objects.
                    register(
                        GridCard::class.java,
                        CardLayout.STACKED,
                        Any::class.java,
                        GridStackedBinder(
                            onActionHandler = actionHandler,
                            stringHelper = stringHelper,
                            imageResourceIdProvider = abcImageResourceIdProvider,
                            audioFocusMode = stackedCardStyleProvider,
                        ),
                    )
                }

                // This entry shares its card and layout with the flag-chosen entry above but uses
                // AbstractContent as its content class, so it is registered whatever
                // isGridStacked1Variant is.
                register(
                    GridCard::class.java,
                    CardLayout.STACKED,
                    AbstractContent::class.java,
                    ProgressModule(
                        onActionHandler = actionHandler,
                        imageResourceIdProvider = abcImageResourceIdProvider,
                    ),
                )

                // Enhanced cards are registered only for CardLayout.STACKED; no INLINE entry is
                // made for them here.
                register(
                    EnhancedCard::class.java,
                    CardLayout.STACKED,
                    Any::class.java,
                    EnhancedStackedBinder(
                        onActionHandler = actionHandler,
                        stringHelper = stringHelper,
                        audioFocusMode = stackedCardStyleProvider,
                    ),
                )

                // DeviceModule is built with no arguments.
                register(DeviceComponentDetail::class.java, DeviceModule())

                // Empty2 components get their own binder instead of being left without a
                // registration.
                register(
                    Empty2::class.java,
                    EmptyComponentBinder(),
                )

                // Service components receive only the action handler.
                register(
                    ServiceComponentDetail::class.java,
                    ServiceComponent(
                        onActionHandler = actionHandler,
                    ),
                )

                // Module components receive only the action handler.
                register(
                    ModuleComponentDetail::class.java,
                    ModuleBinder2(
                        onActionHandler = actionHandler,
                    ),
                )

                // ShopComponentDetail and ShopEmbedComponentDetail are separate keys, each with
                // its own binder.
                register(
                    ShopComponentDetail::class.java,
                    ShopBinder(
                        onActionHandler = actionHandler,
                    ),
                )

                // This is the only binder given browserNavigator, and it does not receive the
                // action handler.
                register(
                    BrowserNavigationComponentDetail::class.java,
                    BrowserNavigationBinder(browserNavigator),
                )

                register(
                    ShopEmbedComponentDetail::class.java,
                    ShopEmbedBinder(
                        onActionHandler = actionHandler,
                    ),
                )

                // Widgets and widget items are bound by ModuleBinder3 and ModuleBinder4, both
                // built with no arguments.
                register(
                    WidgetComponentDetail::class.java,
                    ModuleBinder3(),
                )

                register(
                    WidgetItemComponentDetail::class.java,
                    ModuleBinder4(),
                )

                // Each of the projection binders from here to the end receives the text style
                // provider, the image resource id provider and abcImageContentDescriptionProvider.
                // The last is passed under the name imageContentDescriptionProvider.
                register(
                    BalanceOfPowerComponent2::class.java,
                    ElectionHeaderBinder(
                        textStyleProvider = textStyleProvider,
                        imageResourceIdProvider = abcImageResourceIdProvider,
                        imageContentDescriptionProvider = abcImageContentDescriptionProvider,
                        stringHelper = stringHelper,
                        onActionHandler = actionHandler,
                    ),
                )

                // Unlike its neighbours in this group, this binder gets no string helper.
                register(
                    ElectionHeaderComponent2::class.java,
                    BalanceBinder(
                        onActionHandler = actionHandler,
                        textStyleProvider = textStyleProvider,
                        imageResourceIdProvider = abcImageResourceIdProvider,
                        imageContentDescriptionProvider = abcImageContentDescriptionProvider,
                    ),
                )

                // The key races binder takes the same five arguments as the
                // BalanceOfPowerComponent2 binder.
                register(
                    KeyRacesComponent2::class.java,
                    KeyRacesBinder(
                        onActionHandler = actionHandler,
                        textStyleProvider = textStyleProvider,
                        imageResourceIdProvider = abcImageResourceIdProvider,
                        imageContentDescriptionProvider = abcImageContentDescriptionProvider,
                        stringHelper = stringHelper,
                    ),
                )

                // The recent projection binder takes the same inputs as the key races binder,
                // listed in a different order.
                register(
                    RecentProjectionComponent2::class.java,
                    RecentProjectionBinder(
                        onActionHandler = actionHandler,
                        stringHelper = stringHelper,
                        textStyleProvider = textStyleProvider,
                        imageResourceIdProvider = abcImageResourceIdProvider,
                        imageContentDescriptionProvider = abcImageContentDescriptionProvider,
                    ),
                )

                // This and the live activity binder are the only binders given notificationHelper
                // and uriFactory.
                register(
                    FollowRaceComponentDetail::class.java,
                    FollowRaceBinder(
                        onActionHandler = actionHandler,
                        stringHelper = stringHelper,
                        textStyleProvider = textStyleProvider,
                        imageResourceIdProvider = abcImageResourceIdProvider,
                        imageContentDescriptionProvider = abcImageContentDescriptionProvider,
                        notificationHelper = notificationHelper,
                        uriFactory = uriFactory,
                    ),
                )

                // The live activity binder takes no text style or image providers.
                register(
                    LiveActivityToggleComponent2::class.java,
                    LiveActivityBinder(
                        onActionHandler = actionHandler,
                        notificationHelper = notificationHelper,
                        uriFactory = uriFactory,
                        stringHelper = stringHelper,
                    ),
                )

                // This is the last registration, and paragraphs get the projection group's
                // providers but no string helper.
                register(
                    ParagraphComponent2::class.java,
                    ParagraphComponent2Binder(
                        onActionHandler = actionHandler,
                        textStyleProvider = textStyleProvider,
                        imageResourceIdProvider = abcImageResourceIdProvider,
                        imageContentDescriptionProvider = abcImageContentDescriptionProvider,
                    ),
                )
            }
        }
    }

    // Placeholder binders that only show the name of the component they stand for
    object VideoComponentDetailBinder : ComponentBinder2 {
        /**
         * The ComponentData argument is never read, so the output is the same for any data.
         */
        @Composable
        override fun Bind(it: ComponentData) {
            // The color is read from AppTheme.colors during composition, so the label follows the
            // current theme.
            Text(
                text = "AbcVideoComponentDetail",
                color = AppTheme.colors.text.primary,
            )
        }
    }

    object LeadImmersiveVideoDetailBinder : ComponentBinder2 {
        /**
         * Like the object above, this one ignores its ComponentData argument.
         */
        @Composable
        override fun Bind(it: ComponentData) {
            // The label is a fixed literal and is not derived from the component's class.
            Text(
                text = "AbcLeadImmersiveVideoComponentDetail",
                color = AppTheme.colors.text.primary,
            )
        }
    }

    object InlineAmbientVideoDetailBinder : ComponentBinder2 {
        /**
         * The registration for InlineAmbientComponentDetail reaches this object.
         */
        @Composable
        override fun Bind(it: ComponentData) {
            // The fixed text shown here is not the name of the registered class,
            // InlineAmbientComponentDetail.
            Text(
                text = "AbcInlineAmbientVideoComponentDetail",
                color = AppTheme.colors.text.primary,
            )
        }
    }
}
