/*
 * Binds a card-group placeholder whose inner RecyclerView shows the group's own items. It shares a
 * RecycledViewPool passed in, so nested lists across cards can reuse item views. The binding is
 * created once, which is when the skeleton is shown and the inner list is wired. Each bind then
 * fills the details and footer, styles the inner list with the group's list type and spacing, and
 * submits the items. It returns a merged stream of inner adapter actions, footer clicks and
 * throttled view-more clicks.
 */
package app.cards

import adapters.ComponentListAdapter
import adapters.ListItem
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cards2.ComponentAction
import app.cards2.ComponentCatalog
import app.cards2.ComponentData
import components.ComponentEntry
import app.cards2.CardHolder as ComponentPresenter
import app.cards2.ContentBlock
import app.ui.binding.CardLayoutBinding
import grouping.GroupSpacingStylist
import images.ImageResourceIdProvider
import io.reactivex.Observable
import lists.ComponentDiffCallback
import lists.createItems
import app.view.clicks.clicks
import app.view.ext.showSkeleton
import app.view.ext.throttledClicks

class GroupCardPresenterWithInner(
    private val innerViewPool: RecyclerView.RecycledViewPool,
    view: View,
    private val componentCatalog: ComponentCatalog,
    private val groupRecyclerViewStylist: GroupSpacingStylist,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val adapter: ComponentListAdapter = ComponentListAdapter(1, setOf(), ComponentDiffCallback()),
) : ComponentPresenter {
    private val binding =
        CardLayoutBinding
            .bind(view).apply {
                root.showSkeleton()
                innerRecyclerView.setRecycledViewPool(innerViewPool)
                innerRecyclerView.adapter = adapter
                innerRecyclerView.itemAnimator = null
            }

    private fun bindInnerRecycler(card: ContentBlock.Card2.CardGroupPlaceholder) {
        // listType and spacing come from the group layout through the with receiver; a null
        // spacing is passed on as null.
        with(card.groupLayout) {
                groupRecyclerViewStylist.style(
                    binding.innerRecyclerView,
                    listType,
                    spacing?.value,
                ) {
                    getCardAt(this@GroupCardPresenterWithInner, it)
                }
        }
    }

    private fun getCardAt(presenter: GroupCardPresenterWithInner, position: Int): ComponentEntry {
        // The position must lie within the adapter's last submitted list, whose elements must be
        // ListItems wrapping ComponentEntry values.
        return (presenter.adapter.currentList[position] as ListItem).component as ComponentEntry
    }

    override fun bind(cardData: ComponentData): Observable<*> {
        val component = cardData.content as ContentBlock.Card2.CardGroupPlaceholder

        // Unlike GroupCardPresenter, view-more takes the last header action and the footer takes
        // the first footer action.
        val viewMoreItem = component.header?.actionGroup?.items?.lastOrNull()

        val viewMoreDestinationUri =
            if (viewMoreItem != null) Uri.parse(viewMoreItem.link) else null

        val footerItem = component.footer?.actionGroup?.items?.firstOrNull()

        val footerDestinationUri = Uri.parse(footerItem?.link ?: "")

        bindCardDetails(binding, component, imageResourceIdProvider)
        bindFooter(binding, footerItem, footerDestinationUri)
        // The layout manager and item lookup are installed before the new items are submitted
        // below.
        bindInnerRecycler(component)

        adapter.submitList(
            createItems(component.items, adapter, componentCatalog),
        )

        val footerCardActionStream =
            binding.footer
                .clicks()
                .map { createFooterClick(footerDestinationUri, cardData) }

        val viewMoreButtonStream =
            binding.viewMore
                .throttledClicks()
                .map { createViewMoreClick(viewMoreDestinationUri, cardData) }

        return Observable.merge(
            adapter.actions(),
            footerCardActionStream,
            viewMoreButtonStream,
        )
    }

    private fun createFooterClick(
        destinationUri: Uri,
        cardData: ComponentData,
    ): ComponentAction {
        return ComponentAction(
            payload =
                ComponentAction.ActionPayload(
                    title = binding.footer.text.toString(),
                    uri = destinationUri,
                ),
            componentData = cardData,
        )
    }

    private fun createViewMoreClick(
        destinationUri: Uri?,
        cardData: ComponentData,
    ): ComponentAction? {
        // Yields null when the header has no view-more item.
        return destinationUri?.run {
            ComponentAction(
                payload =
                    ComponentAction.ActionPayload(
                        title = binding.viewMore.text.toString(),
                        uri = this,
                    ),
                componentData = cardData,
            )
        }
    }
}
