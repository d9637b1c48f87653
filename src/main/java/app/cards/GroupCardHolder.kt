/*
 * Binds a grouped article block into a card that hosts a nested RecyclerView. It sets the header
 * title, configures the footer and view-more buttons from the block's footer and header actions,
 * styles the inner list, and submits the block's components to a GroupAdapter that is built once
 * per holder. The stream returned by bind merges clicks from the inner items, the footer and, when
 * a view-more URL exists, the view-more button, and each action is tagged with the same cardData.
 * getViewMoreUri and getFooterUri also toggle button visibility, so they run on every bind before
 * the streams are wired.
 */
package app.cards

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cards2.CardHolder
import app.cards2.ComponentAction
import cards.ComponentCatalog
import app.cards2.ComponentData
import app.cards2.ContentBlock
import databinding.GroupCardBinding
import groupitems.GroupItemFactory
import groupitems.bindList
import io.reactivex.Observable
import recycler.GroupAdapter
import app.view.clicks.clicks
import app.view.ext.setTextOrHide
import app.view.ext.setVisibleIf
import app.view.ext.throttledClicks as throttleClicks

class GroupCardHolder(
    private val innerViewPool: RecyclerView.RecycledViewPool,
    view: View,
    private val componentCatalog: ComponentCatalog,
    private val groupRecyclerViewStylist: GroupRecyclerViewStylist
) : CardHolder {

    /**
     * One adapter lives for the holder's whole lifetime and is reused across binds. Each bind
     * replaces its list through submitList, and the stylist callback reads items from its
     * currentList.
     */
    private val adapter: GroupAdapter = GroupAdapter(initialListSize = 1, backgroundWorkCount = emptySet(), factory = GroupItemFactory())
    private val binding: GroupCardBinding = GroupCardBinding.bind(view)
        .apply {
                // A shared recycled view pool lets inner item views be reused across different
                // group cards instead of each card inflating its own.
                innerRecyclerView.setRecycledViewPool(innerViewPool)
                innerRecyclerView.adapter = adapter
                // With no item animator, list changes on rebind are applied without change
                // animations.
                innerRecyclerView.itemAnimator = null
        }

    override fun bind(cardData: ComponentData): Observable<ComponentAction> {
        val block = cardData.block as ContentBlock.Block.ArticleBlock
        binding.title.setTextOrHide(block.header?.primaryText)
        val viewMoreUri = getViewMoreUri(block)
        val footerUri = getFooterUri(block)

        val recyclerView = binding.innerRecyclerView

        // The stylist resolves the model shown at an adapter position
        groupRecyclerViewStylist.applyStyle(
            recyclerView,
            block.prismContentConfiguration.groupStyle
        ) { adapter.currentList[it].item }
        // bindList turns the block's components into adapter items through the component catalog;
        // submitList then replaces whatever the previous bind displayed.
        val contents = bindList(block.components, adapter, componentCatalog)
        adapter.submitList(contents)

        // Clicks on inner items arrive through the adapter's own action stream.
        val components = adapter
                  .actions()

        // Unlike view-more, footer clicks are not throttled. getFooterUri hides the footer when it
        // has no usable action, so in practice these actions come only from a visible footer.
        val footerActions = binding
            .footer
            .clicks()
            .map {
                ComponentAction(
                    content = footerUri,
                    cardData = cardData
                )
            }

        // Without a view-more URL, getViewMoreUri has already hidden the button, and it
        // contributes no actions.
        val viewMoreActions = if (viewMoreUri != null) binding
            .viewMore
            .throttleClicks()
            .map {
                ComponentAction(
                    content = viewMoreUri,
                    cardData = cardData
                )
            } else Observable.empty()

        val componentActions = Observable.merge(
            components,
            footerActions,
            viewMoreActions
        )

        return componentActions
    }

    /**
     * Takes the first footer action and parses its url, or an empty string when there is none. The
     * footer is shown, with the action's icon as its text, only when an action exists and the
     * parsed Uri is not Uri.EMPTY.
     */
    private fun getFooterUri(block: ContentBlock.Block.ArticleBlock): Uri? {
        val footerActionItem = block
            .footer
            ?.actions
            ?.actions
            ?.firstOrNull()

        val uri = Uri.parse(footerActionItem?.url.orEmpty())

        if (footerActionItem == null || uri == Uri.EMPTY) {
            binding
                .footer
                .setVisibleIf(false)
        } else {
            binding
                .footer
                .setVisibleIf(true)
            binding
                .footer
                .text = footerActionItem.icon
        }
        return uri
    }

    /**
     * Unlike the footer, the view-more button uses the last header action. A missing url gives a
     * null Uri, which hides the button and makes bind skip its click stream.
     */
    private fun getViewMoreUri(block: ContentBlock.Block.ArticleBlock): Uri? {
        val viewMoreActionItem = block
            .header
            ?.actions
            ?.actions
            ?.lastOrNull()
        val viewMoreUri = viewMoreActionItem
            ?.url
            ?.run(Uri::parse)

        binding
            .viewMore
            .setVisibleIf(viewMoreUri != null)
        // The icon replaces the button text only when present; otherwise the text from the layout
        // or an earlier bind remains.
        val icon = viewMoreActionItem?.icon
        if (icon != null) {
            binding
                .viewMore
                .text = icon
        }
        return viewMoreUri
    }
}
