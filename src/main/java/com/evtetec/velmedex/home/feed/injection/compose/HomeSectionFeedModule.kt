package com.evtetec.velmedex.home.feed.injection.compose

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import app.cards2.ComponentAction
import app.cards2.ContentBlock
import app.di.AppModule
import app.feed.PrinoTiaRepository
import binders.InlineGridCardBinder
import binders.StackedGridCardBinder
import cards.CardLayout
import cardstyles.InlineCardStyleProvider
import cardstyles.StackedCardStyleProvider
import components.ComponentCatalog
import courier.Courier
import helpers.StringHelper
import imaging.GridImageConfigFactory
import styles.BlockCardStyleConfigFactory
import styles.ImageCardStyleConfigFactory
import styles.InlineBlockStyleConfigFactory
import theme.PrismColorPalette
import unifiedtheme.UnifiedLocalColors
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaViewDependencies

/**
 * The component feed of one section of the home tab's layout (DaggerPrinoTiaSubcomponent): the
 * section's content loads through the service subcomponent's PrinoTiaRepository, its view models
 * live in the section's store and it follows the section's lifecycle; its events go to the home
 * activity's courier. Its cards are drawn by the binders of the home's card catalog; what is not
 * given here keeps the feed's defaults.
 */
class HomeSectionFeedModule {

    fun providePrinoTiaDependencies(
        activity: AppCompatActivity,
        arguments: PrinoTiaArguments,
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycle: Lifecycle,
        prinoTiaRepository: PrinoTiaRepository,
        courier: Courier,
    ): PrinoTiaDependencies {
        lateinit var dependencies: PrinoTiaDependencies
        // A card's tap opens what its action links to, as the feed's navigator resolves it.
        val actionHandler: (Any?) -> Unit = { action ->
            (action as? ComponentAction)?.let { dependencies.externalNavigator.navigate(it.uri) }
        }
        dependencies = PrinoTiaDependencies(
            application = activity.application,
            activity = activity,
            viewModelStoreOwner = viewModelStoreOwner,
            prinoTiaArguments = arguments,
            prinoTiaRepository = prinoTiaRepository,
            courier = courier,
            viewDependencies = PrinoTiaViewDependencies(
                prismContentConfiguration = arguments.prismContentConfiguration,
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycle = lifecycle,
                fragmentManager = activity.supportFragmentManager,
                componentCatalog = provideCardCatalog(activity.application, actionHandler),
            ),
        )
        return dependencies
    }

    /**
     * The grid card bindings of the home's card catalog (app.components.unified
     * createRendererRegistry), made as it makes them: one binder per card layout, stacked and
     * inline, in the unified theme's colours. (The rest of that catalog is not in the build yet.)
     */
    fun provideCardCatalog(application: Application, actionHandler: (Any?) -> Unit): ComponentCatalog {
        val colorTokens = UnifiedLocalColors
        val prismColorPalette = homeColorPalette()
        val imageResourceIdProvider = AppModule(application).getImageResourceIdProvider()
        return ComponentCatalog.Builder()
            .register(
                ContentBlock.Card2.GridCard::class.java,
                CardLayout.STACKED,
                Any::class.java,
                StackedGridCardBinder(
                    actionHandler,
                    StackedCardStyleProvider(),
                    BlockCardStyleConfigFactory(true, colorTokens),
                    ImageCardStyleConfigFactory(true, colorTokens),
                    GridImageConfigFactory(prismColorPalette),
                    StringHelper(application),
                    imageResourceIdProvider,
                ),
            )
            .register(
                ContentBlock.Card2.GridCard::class.java,
                CardLayout.INLINE,
                Any::class.java,
                InlineGridCardBinder(
                    actionHandler,
                    InlineCardStyleProvider(true),
                    InlineBlockStyleConfigFactory(true, colorTokens),
                    ImageCardStyleConfigFactory(true, colorTokens),
                    GridImageConfigFactory(prismColorPalette),
                    imageResourceIdProvider,
                ),
            )
            .build()
    }

    /** The home's light palette (the unified theme's colours): dark texts on white, grey image placeholders. */
    private fun homeColorPalette(): PrismColorPalette {
        val white = Color(0xFFFFFFFF)
        val ink = UnifiedLocalColors.primaryText
        val grey = Color(0xFFE8EAED)
        return PrismColorPalette(
            primaryColor = ink, secondaryColor = UnifiedLocalColors.secondaryText, alternateColor = grey,
            background = white, backgroundColor = white, primaryBackground = white, secondaryBackground = grey,
            gradientStartColor = UnifiedLocalColors.gradientStart, gradientEndColor = UnifiedLocalColors.gradientEnd,
            primaryText = ink, secondaryText = UnifiedLocalColors.secondaryText, accent = ink, accentText = white,
            platformBright = white, platformDark = UnifiedLocalColors.darkColor,
        )
    }
}
