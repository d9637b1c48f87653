/*
 * Wraps each top-level list component in a background and padding treatment chosen from the
 * constructor's screen treatment and the component's own flags and tags. Decorate asks
 * getDecorationType for a BackgroundStyle, runs the matching DecorateWith method, then adds a
 * gutter spacer below it. Every branch ends in InsetContentPadding, which measures the item's
 * width, provides it through LocalContainerWidth and then applies padding around the content.
 * Padding comes either from spacingDecorator through defaultContentPadding, or from outerSpacing
 * through customThemePadding, whose horizontal values are adjusted for screen width.
 */
package cards.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import gradients.BaseBackgroundGradient
import listspacing.ListItemSpacingConfiguration.Spacing
import modifiers.clipWithShape
import screen.LocalContainerWidth
import screen.adaptivePadding
import screen.edgeToEdge
import spacing.bottomSpacing
import spacing.topSpacing
import theme.LocalScreenWidth
import uistate.LocalDownloadState as dynamicNavHeight
import app.ui.modules.AppTheme
import app.theme2.ThemeBackgroundColorScheme

/**
 * Decorator for top-level components.
 *
 * @param screenTreatment how to handle background display and content padding
 * @param spacingDecorator a lambda for providing a spacing configuration that depends on the card component
 */
class TopLevelContainerDecorator(
    private val screenTreatment: ScreenTreatment = ScreenTreatment.ScreenTreatmentSecondaryBackground,
    private val outerSpacing: @Composable () -> Spacing = { defaultPadding },
    private val spacingDecorator: @Composable (ComponentData) -> Spacing,
) : LayoutRenderer {

    // The decorated box and the gutter spacer are emitted one after the other, so the spacer
    // always sits below the background. GutterSpacing runs for every BackgroundStyle, including
    // NoBackground.
    @Composable
    override fun Decorate(component: ComponentData, index: Int, count: Int, content: @Composable (Int, ComponentData) -> Unit) {
        // The first matching rule in getDecorationType wins, so the order of its conditions
        // decides the branch taken here.
        val backgroundLevel = getDecorationType(component)
        when (backgroundLevel) {
            BackgroundStyle.NoBackground -> DecorationNoBackground(component, index, content)
            BackgroundStyle.SecondaryBackground -> DecorateWithSecondaryBackground(component, index, content)
            BackgroundStyle.EdgeToEdge -> DecorateWithEdgeToEdge(component, index, content)
            BackgroundStyle.ThemeBackground -> DecorateWithThemeBackground(component, index, content)
            BackgroundStyle.ContainerBackground -> DecorateWithContainerBackground(component, index, content)
            BackgroundStyle.ContainerBackgroundNoVerticalPadding -> DecorateWithContainerBackgroundNoVerticalPadding(component, index, content)
            BackgroundStyle.Takeover -> DecorateWithTakeoverStyle(component, index, content)
            BackgroundStyle.SectionTopicList -> DecorateWithSectionTopicList(component, index, content)
            BackgroundStyle.TakeoverParent -> DecorateWithTakeoverParentStyle(component, index, content)
        }

        // Don't render spacer for compact components
        GutterSpacing(component)
    }

    // The background fills the edgeToEdge box, so it spans the full width. Because no padding is
    // passed, the content gets defaultContentPadding from spacingDecorator.
    @Composable
    fun DecorateWithSecondaryBackground(component: ComponentData, index: Int, content: @Composable (Int, ComponentData) -> Unit) {
        Box(
            modifier = Modifier.testTag("secondaryBackground")
                .edgeToEdge()
                .background(color = AppTheme.article.nodeComponentColorScheme.backgroundColor),
            contentAlignment = Alignment.TopStart,
        ) {
            InsetContentPadding(component, index, content = content)
        }
    }

    // fillMaxHeight lets the background fill the height available to the item. The top padding is
    // taken from dynamicNavHeight, and the top padding from customThemePadding is dropped. Bottom
    // padding is always zero.
    @Composable
    fun DecorateWithSectionTopicList(component: ComponentData, index: Int, content: @Composable (Int, ComponentData) -> Unit) {
        Box(
            modifier = Modifier.testTag("secondaryBackground")
                .edgeToEdge()
                .fillMaxHeight()
                .background(color = AppTheme.article.nodeComponentColorScheme.backgroundColor),
            contentAlignment = Alignment.TopStart,
        ) {
            val topPadding = dynamicNavHeight.current.height.value
            val defaultPagePadding = customThemePadding()
            // The padding is rebuilt only when the height from dynamicNavHeight or the theme
            // padding changes between recompositions.
            val topicListPadding = remember(topPadding, defaultPagePadding) {
                PaddingValues(
                    start = defaultPagePadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = topPadding,
                    end = defaultPagePadding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = 0.dp,
                )
            }
            InsetContentPadding(component, index, topicListPadding, content)
        }
    }

    // Works like DecorateWithTakeoverStyle but without the inner clipped card. The padding is
    // nested: the outer InsetContentPadding applies theme padding and the inner call applies the
    // component's default padding.
    @Composable
    fun DecorateWithTakeoverParentStyle(component: ComponentData, index: Int, content: @Composable (Int, ComponentData) -> Unit) {
        // Picks the first tag in the component's own tag order that is also in themeTags. When
        // there is none the result is null and no gradient is drawn.
        val themeTag = component.details.tags.firstOrNull { themeTags.contains(it) }
        val themeColorScheme = AppTheme.article.themeBackgroundColorScheme
        Box(
            modifier = Modifier.testTag("themeEdgeToEdgeBox")
                .edgeToEdge()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The gradient is emitted before the content, so it is drawn underneath it.
            // matchParentSize sizes it to the Box without affecting the Box's measured size.
            themeTag?.let { GradientForTheme(themeTag, themeColorScheme) }

            // Only the first item in the list is offset by the height from dynamicNavHeight. Every
            // later item gets 0.dp here.
            val topPadding = if (index == 0) {
                dynamicNavHeight.current.height.value
            } else 0.dp
            val defaultPagePadding = customThemePadding()
            val takeoverParentPadding = remember(topPadding, defaultPagePadding) {
                PaddingValues(
                    start = defaultPagePadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = defaultPagePadding.calculateTopPadding() + topPadding,
                    end = defaultPagePadding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = defaultPagePadding.calculateBottomPadding(),
                )
            }
            // The lambda ignores its own arguments and passes the original component and index to
            // the inner call. With index 0, a nav height of 56dp and a theme top of 16dp, the
            // outer top padding is 72dp, and the Spacer adds a further 56dp before the content.
            InsetContentPadding(component, index, takeoverParentPadding) { _, _ ->
                Spacer(modifier = Modifier.height(topPadding))
                InsetContentPadding(component, index, content = content)
            }
        }
    }

    // Same padding and gradient path as DecorateWithTakeoverParentStyle. The content also sits in
    // a card clipped to screenTreatment.shape and filled with takeoverBackgroundColor, so the card
    // appears on top of the gradient.
    @Composable
    fun DecorateWithTakeoverStyle(component: ComponentData, index: Int, content: @Composable (Int, ComponentData) -> Unit) {
        val themeTag = component.details.tags.firstOrNull { themeTags.contains(it) }
        val articleTheme = AppTheme.article
        val themeColorScheme = articleTheme.themeBackgroundColorScheme
        val colorScheme = articleTheme.nodeComponentColorScheme
        Box(
            modifier = Modifier.testTag("themeEdgeToEdgeBox")
                .edgeToEdge()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            themeTag?.let { GradientForTheme(themeTag, themeColorScheme) }

            val topPadding = if (index == 0) {
                dynamicNavHeight.current.height.value
            } else 0.dp
            val defaultPagePadding = customThemePadding()
            val takeoverParentPadding = remember(topPadding, defaultPagePadding) {
                PaddingValues(
                    start = defaultPagePadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = defaultPagePadding.calculateTopPadding() + topPadding,
                    end = defaultPagePadding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = defaultPagePadding.calculateBottomPadding(),
                )
            }
            InsetContentPadding(component, index, takeoverParentPadding) { _, _ ->
                Spacer(modifier = Modifier.height(topPadding))
                // Because of wrapContentSize, the card's background covers only the size of its
                // content rather than the full padded width.
                Box(
                    modifier = Modifier.wrapContentSize()
                        .clipWithShape(screenTreatment.shape)
                        .background(color = colorScheme.takeoverBackgroundColor),
                    contentAlignment = Alignment.TopStart,
                ) {
                    InsetContentPadding(component, index, content = content)
                }
            }
        }
    }

    // Uses theme padding and the optional gradient, but never adds the dynamicNavHeight offset,
    // whatever the index.
    @Composable
    fun DecorateWithThemeBackground(component: ComponentData, index: Int, content: @Composable (Int, ComponentData) -> Unit) {
        val themeTag = component.details.tags.firstOrNull { themeTags.contains(it) }
        val themeColorScheme = AppTheme.article.themeBackgroundColorScheme
        Box(
            modifier = Modifier.testTag("themeEdgeToEdgeBox")
                .edgeToEdge()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            themeTag?.let { GradientForTheme(themeTag, themeColorScheme) }

            val defaultPadding = customThemePadding()
            InsetContentPadding(component, index, defaultPadding, content)
        }
    }

    // Zero padding on every side. The content is still wrapped so that it receives a measured
    // LocalContainerWidth.
    @Composable
    fun DecorationNoBackground(component: ComponentData, index: Int, content: @Composable (Int, ComponentData) -> Unit) {
        InsetContentPadding(component, index, PaddingValues(horizontal = 0.dp, vertical = 0.dp), content = content)
    }

    // The BoxScope receiver is what allows matchParentSize. Only the three tags listed below draw
    // anything; any other tag leaves the background empty.
    @Composable
    fun BoxScope.GradientForTheme(themeTag: String, themeColorScheme: ThemeBackgroundColorScheme) {
        when (themeTag) {
            "theme:dark" -> BaseBackgroundGradient(
                modifier = Modifier.matchParentSize(),
                startColor = themeColorScheme.dark.startColor,
                endColor = themeColorScheme.dark.endColor,
            )
            "theme:lightblue" -> BaseBackgroundGradient(
                modifier = Modifier.matchParentSize(),
                startColor = themeColorScheme.lightBlue.startColor,
                endColor = themeColorScheme.lightBlue.endColor,
            )
            "theme:oscars" -> BaseBackgroundGradient(
                modifier = Modifier.matchParentSize(),
                startColor = themeColorScheme.oscars.startColor,
                endColor = themeColorScheme.oscars.endColor,
            )
        }
    }

    // The spacer height is bottomSpacing applied to the tags and to the verticalSpacing from
    // spacingDecorator. For example, tags that leave the value unchanged with a verticalSpacing of
    // 24dp give a 24dp spacer.
    @Composable
    fun GutterSpacing(component: ComponentData) {
        if (!component.hasCompactGutterSpacing()) {
            Spacer(
                Modifier.testTag("cardSpacer").height(
                    bottomSpacing(
                        component.details.tags,
                        spacingDecorator(component).verticalSpacing,
                    ),
                ),
            )
        }
    }

    // The default for contentPadding is evaluated at each call in composition, so callers that
    // omit it get the spacingDecorator-based padding for that component.
    @Composable
    fun InsetContentPadding(
        component: ComponentData,
        index: Int,
        contentPadding: PaddingValues = defaultContentPadding(component),
        content: @Composable (Int, ComponentData) -> Unit,
    ) {
        // Measured width of this item, shared with the content through LocalContainerWidth
        var width by remember { mutableFloatStateOf(0f) }
        // The width is measured on the fillMaxWidth box before padding, in pixels, so it includes
        // the padding. It starts at 0f, so the content sees 0f on the first composition until
        // onSizeChanged fires and causes a recomposition.
        Box(
            modifier = Modifier.fillMaxWidth().onSizeChanged { size -> width = size.width.toFloat() },
            contentAlignment = Alignment.TopStart,
        ) {
            CompositionLocalProvider(
                LocalContainerWidth provides width,
            ) {
                Box(
                    modifier = Modifier.padding(contentPadding).testTag("insetPaddingBox"),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content(index, component)
                }
            }
        }
    }

    // Start and end are read with a fixed left-to-right direction. The top value is passed through
    // componentTopPadding with the component's block before topSpacing applies the tag
    // adjustments.
    @Composable
    fun defaultContentPadding(component: ComponentData): PaddingValues {
        // Top and bottom spacing are adjusted by the component's tags. The top value first passes
        // through componentTopPadding.
        val spacing = spacingDecorator(component).contentPadding
        return PaddingValues(
            start = spacing.calculateStartPadding(LayoutDirection.Ltr),
            top = topSpacing(
                component.details.tags,
                componentTopPadding(component.block, spacing.calculateTopPadding()),
            ),
            end = spacing.calculateEndPadding(LayoutDirection.Ltr),
            bottom = bottomSpacing(component.details.tags, spacing.calculateBottomPadding()),
        )
    }

    // Only the horizontal values go through adaptivePadding, with the declared value as the
    // threshold and the screen width from LocalScreenWidth. The top and bottom values are used
    // unchanged, and outerSpacing is invoked again on every call.
    @Composable
    fun customThemePadding(): PaddingValues {
        val themeSpacing = outerSpacing().contentPadding
        return PaddingValues(
            start = adaptivePadding(
                threshold = themeSpacing.calculateStartPadding(LayoutDirection.Ltr),
                screenWidth = LocalScreenWidth.current,
            ),
            top = themeSpacing.calculateTopPadding(),
            end = adaptivePadding(
                threshold = themeSpacing.calculateEndPadding(LayoutDirection.Ltr),
                screenWidth = LocalScreenWidth.current,
            ),
            bottom = themeSpacing.calculateBottomPadding(),
        )
    }

    // The conditions are checked in order. A ScreenTreatmentNoBackground screen gives NoBackground
    // for every component. A compact-gutter component that is not top padded also gets
    // NoBackground. The takeover parent, takeover and topic list styles are only reached on
    // ScreenTreatmentInsetPadded screens, and isTakeoverParent is tested before isTakeover, so a
    // component matching both gets the parent style.
    @Composable
    fun getDecorationType(component: ComponentData): BackgroundStyle = when {
        screenTreatment == ScreenTreatment.ScreenTreatmentNoBackground -> BackgroundStyle.NoBackground

        component.hasNoBackground() -> BackgroundStyle.NoBackground

        component.hasCompactGutterSpacing() && !isTopPadded(component) -> BackgroundStyle.NoBackground

        screenTreatment == ScreenTreatment.ScreenTreatmentInsetPadded && component.isTakeoverParent() -> BackgroundStyle.TakeoverParent

        screenTreatment == ScreenTreatment.ScreenTreatmentInsetPadded && component.isTakeover() -> BackgroundStyle.Takeover

        screenTreatment == ScreenTreatment.ScreenTreatmentInsetPadded && component.isTopicList() -> BackgroundStyle.SectionTopicList

        // A theme tag wins over edge-to-edge and over every screen-treatment background that
        // follows.
        component.hasComponentThemeTag() -> BackgroundStyle.ThemeBackground

        component.isEdgeToEdge() -> BackgroundStyle.EdgeToEdge

        // On a ScreenTreatmentSecondaryBackground screen, every component that reaches this rule
        // gets the secondary background, so the later rules are not reached for that treatment.
        screenTreatment == ScreenTreatment.ScreenTreatmentSecondaryBackground -> BackgroundStyle.SecondaryBackground

        component.isHorizontalCarousel() -> BackgroundStyle.SecondaryBackground

        // An article list panel only gets this style on an inset-padded screen, and only when none
        // of the earlier rules matched.
        screenTreatment == ScreenTreatment.ScreenTreatmentInsetPadded && isArticleListPanel(component) -> BackgroundStyle.ContainerBackgroundNoVerticalPadding

        isTopPadded(component) -> BackgroundStyle.ContainerBackground

        else -> BackgroundStyle.NoBackground
    }

    // Not edge-to-edge: the background is clipped to screenTreatment.shape and fills only the box,
    // and the content gets defaultContentPadding.
    @Composable
    fun DecorateWithContainerBackground(component: ComponentData, index: Int, content: @Composable (Int, ComponentData) -> Unit) {
        Box(
            modifier = Modifier.testTag("containerBackground")
                .clipWithShape(screenTreatment.shape)
                .background(color = AppTheme.article.nodeComponentColorScheme.backgroundColor),
            contentAlignment = Alignment.TopStart,
        ) {
            InsetContentPadding(component, index, content = content)
        }
    }

    // Reuses the horizontal values of defaultContentPadding but sets top and bottom to zero, so
    // the tag-driven vertical adjustments from topSpacing and bottomSpacing do not apply here.
    @Composable
    fun DecorateWithContainerBackgroundNoVerticalPadding(
        component: ComponentData,
        index: Int,
        content: @Composable (Int, ComponentData) -> Unit,
    ) {
        Box(
            modifier = Modifier.testTag("containerBackground")
                .clipWithShape(screenTreatment.shape)
                .background(color = AppTheme.article.nodeComponentColorScheme.backgroundColor),
            contentAlignment = Alignment.TopStart,
        ) {
            val defaultPadding = defaultContentPadding(component)
            val componentPadding = PaddingValues(
                start = defaultPadding.calculateStartPadding(LayoutDirection.Ltr),
                top = 0.dp,
                end = defaultPadding.calculateEndPadding(LayoutDirection.Ltr),
                bottom = 0.dp,
            )

            InsetContentPadding(component, index, componentPadding, content = content)
        }
    }

    // Full-bleed with no background of its own and zero padding, so the content reaches the edges
    // set by edgeToEdge.
    @Composable
    fun DecorateWithEdgeToEdge(component: ComponentData, index: Int, content: @Composable (Int, ComponentData) -> Unit) {
        Box(
            modifier = Modifier.testTag("edgeToEdgeBox").edgeToEdge(),
            contentAlignment = Alignment.TopStart,
        ) {
            InsetContentPadding(component, index, PaddingValues(horizontal = 0.dp, vertical = 0.dp), content = content)
        }
    }
}
