/*
 * Bundles text styles, paddings, sizes and a shape for a node group card's breaking news, images,
 * title, icon, footer button and pinned parts, nesting NodeHeaderLogoStyle for the logo. As a data
 * class it compares by value and supports copy.
 */
package app.theme2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import designsystem.TextStyleHolder

/**
 * horizontalArrangement defaults to Arrangement.Start and indentationFraction to 1f; since
 * required fields follow them, callers leaving them out must pass the later fields by name.
 */
data class NodeGroupCardSectionStyle(
    val breakingNews: TextStyleHolder,
    val breakingNewsOuterPadding: PaddingValues,
    val breakingNewsMinHeight: Dp,
    val breakingNewsTitlePadding: PaddingValues,
    val brandedImageMaxHeight: Dp,
    val brandedImagePadding: PaddingValues,
    val breakingNewsFooterPadding: PaddingValues,
    val breakingNewsFooterHeight: Dp,
    val title: TextStyleHolder,
    val titlePadding: PaddingValues,
    val description: TextStyleHolder,
    val iconSize: Dp,
    val iconPadding: PaddingValues,
    val nodeHeaderLogoStyle: NodeHeaderLogoStyle,
    val footerButtonMinWidth: Dp,
    val footerButtonMinHeight: Dp,
    val footerButtonTopPadding: Dp,
    val pinnedPadding: Dp,
    val pinnedHorizontalMargin: Dp,
    val pinnedShape: Shape,
    val showMore: TextStyleHolder,
    val cardPadding: PaddingValues,
    val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    val indentationFraction: Float = 1f,
    val themeTakeOverImageMinWidth: Dp,
    val themeTakeOverImageMinHeight: Dp,
    val themeTakeOverImageMaxWidth: Dp,
    val themeTakeOverImageMaxHeight: Dp,
    val themeTakeOverPadding: PaddingValues
)
