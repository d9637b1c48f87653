/*
 * Stamps ids onto mapped component data and builds variant blocks. setId picks the copy that fits
 * the data's kind and block type, because each type names its id field differently.
 * variantToComponents makes one random variant id and maps every conditional component through the
 * caller's mapper. It stamps that id on each mapped result and wraps them all in a single Variant2
 * block. A variant whose default id matches none of its components is logged and yields an empty
 * sequence.
 */
package app.unison.mapper

import app.cards2.ComponentData
import app.cards2.ContentBlock
import com.evtetec.api.unison.component.ConditionalComponent
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.component.Variant
import condition.ConditionMapper
import logging.LoggerHolder
import sequence.ItemSequenceUtils
import java.util.UUID

/**
 * The mapping is lazy, so ids are only set on the elements a caller actually reads;
 * toConditionalComponent reads just the first.
 */
private fun Sequence<ComponentData>.applyIdToAll(id: String) = map { it.setId(id) }

/**
 * Variant2 and the app's own (Placeholder2) blocks come back unchanged, so callers can't assume the id was applied.
 */
fun ComponentData.setId(id: String): ComponentData =
    when (this) {
        is ComponentData.Standard<*> -> setBlockId(
            this,
            id,
        )
        is ComponentData.ImageComponentData -> setAssetId(
            this,
            id,
        )
        // A placeholder keeps its id until its block is loaded.
        is ComponentData.Placeholder -> this
    }

/**
 * Only the card is replaced; the outer data copy keeps every other field of the image data as it
 * was.
 */
private fun setAssetId(
    data: ComponentData.ImageComponentData,
    id: String,
): ComponentData.ImageComponentData {
    val card2 = data.card
    val card =
        when (card2) {
            is ContentBlock.Card2.CardGroupPlaceholder.CardGroupError -> card2.copy(
                id = id,
            )
            is ContentBlock.Card2.BannerCard -> card2.copy(id = id)
            is ContentBlock.Card2.CondensedCard -> card2.copy(id = id)
            is ContentBlock.Card2.EnhancedCard -> card2.copy(id = id)
            is ContentBlock.Card2.GridCard -> card2.copy(id = id)
            is ContentBlock.Card2.CardGroupPlaceholder -> card2.copy(id = id)
            is ContentBlock.Card2.CardPlaceholder -> card2.copy(id = id)
            is ContentBlock.Card2.CardGroupPlaceholder.Compact -> card2.copy(id = id)
        }
    return data.copy(card = card)
}

/**
 * This returns a new Standard that holds the renamed block and the original personalizations. When
 * the block type takes no id, which is the case for Variant2, Placeholder2 and Card2, it returns
 * the input itself.
 */
private fun setBlockId(
    data: ComponentData.Standard<*>,
    id: String,
): ComponentData.Standard<*> {
    // The id field's name varies by type: Byline2 sets bylineId, Body sets bodyId, WebView2 sets
    // webViewId, and most other types set id.
    val block =
        when (val block2 = data.block) {
            is ContentBlock.Block.Empty -> block2.copy(id = id)
            is ContentBlock.Block.Heading2 -> block2.copy(id = id)
            is ContentBlock.Block.Byline2 -> block2.copy(bylineId = id)
            is ContentBlock.Block.ArticleBlock -> block2.copy(id = id)
            is ContentBlock.Block.AdaptiveCard2 -> block2.copy(cardId = id)
            is ContentBlock.Block.PullQuote2 -> block2.copy(id = id)
            is ContentBlock.Block.Body -> block2.copy(bodyId = id)
            is ContentBlock.Block.CaptionComponent2 -> block2.copy(captionId = id)
            is ContentBlock.Block.DateComponent2 -> block2.copy(dateId = id)
            is ContentBlock.Block.Summary -> block2.copy(id = id)
            is ContentBlock.Block.Dek2 -> block2.copy(id = id)
            is ContentBlock.Block.WebView2 -> block2.copy(webViewId = id)
            is ContentBlock.Block.Gallery -> block2.copy(id = id)
            is ContentBlock.Block.PhotoBlock -> block2.copy(id = id)
            is ContentBlock.Block.ListBlock -> block2.copy(id = id)
            is ContentBlock.Block.Flow2 -> block2.copy(id = id)
            is ContentBlock.Block.Variant2 -> null
            is ContentBlock.Block.Image -> block2.copy(id = id)
            is ContentBlock.Block.Stack2 -> block2.copy(id = id)
            is ContentBlock.Block.VerticalVideo2 -> block2.copy(verticalVideoId = id)
            is ContentBlock.Block.Carousel2 -> block2.copy(carouselId = id)
            is ContentBlock.Block.Placeholder -> block2.copy(id = id)
            is ContentBlock.Block.BadgeComponent2 -> block2.copy(badgeId = id)
            is ContentBlock.Block.AdSlot -> block2.copy(id = id)
            is ContentBlock.Block.ButtonComponent2 -> block2.copy(buttonId = id)
            is ContentBlock.Block.SegmentedControl -> block2.copy(id = id)
            is ContentBlock.Block.Placeholder2 -> {
                // The warning is logged on every call that meets a Placeholder2 block, and the
                // block is then passed through without an id.
                LoggerHolder.warn()
                    .log("Custom variant components are not supported to keep its ID consistent for Component Updates")
                null
            }
            // A card carried as a plain block keeps its id.
            is ContentBlock.Card2 -> null
            is ContentBlock.Standard.Video -> block2.copy(videoId = id)
        }
    // A null block means that no copy was made for this type, so the original data is returned.
    return if (block != null) {
        ComponentData.Standard(block, data.personalizations)
    } else {
        data
    }
}

/**
 * For example, components with ids "a" and "b" and a defaultComponentId of "b" give one Variant2
 * holding two conditionals. With a default of "c", the result is an empty sequence.
 */
fun Variant.variantToComponents(
    updates: Updates?,
    componentMapper: (Any?) -> Sequence<ComponentData>,
): Sequence<ComponentData> = if (hasDefaultComponent()) {
    // A new UUID is drawn on every call, so mapping the same Variant twice gives different ids.
    // Within one call, every branch's data receives this same id.
    val variantId = UUID.randomUUID().toString()

    // The default id is taken from the payload as it is, not from the generated variantId.
    val defaultVariantId = defaultComponentId
    ItemSequenceUtils.singleSequence(
        ComponentData.Standard(
            block = ContentBlock.Block.Variant2(
                variantId = variantId,
                defaultVariantId = defaultVariantId,
                components = components.map { component ->
                    toConditionalComponent(
                        component,
                        componentMapper,
                        variantId,
                    )
                },
                updates = updates.toUpdates2(),
            ),
        ),
    )
} else {
    // The whole Variant is written to the log through its string form.
    LoggerHolder.error().log("A variant component has been filtered out because the payload is malformed. object excluded: $this")
    emptySequence()
}

// True when one of the components carries the variant's default id.
private fun Variant.hasDefaultComponent() =
    components.let {
        // The inner it is a component and shadows the list. An empty component list always gives
        // false, so such a variant is dropped.
        it.any { it.id == defaultComponentId }
    }

/**
 * data is null when the mapper yields no items for this component's content. conditionalId keeps
 * the payload's own component id.
 */
private fun toConditionalComponent(
    component: ConditionalComponent,
    componentMapper: (Any?) -> Sequence<ComponentData>,
    id: String,
) = ContentBlock.Block.Variant2.Conditional(
    conditionalId = component.id,
    data = componentMapper(component.content).applyIdToAll(id).firstOrNull(),
    condition = ConditionMapper.toCondition(component.condition),
)
