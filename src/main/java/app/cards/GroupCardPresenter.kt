/*
 * Binds a grid-card group with a header title, a view-more button, an optional footer and an inner
 * RecyclerView styled by the injected stylist. Bind always fills the inner list with ten
 * placeholder entries whose references carry their index. The returned stream merges the inner
 * adapter's actions with the click actions from the footer and view-more buttons. Both button
 * actions build a ComponentAction from the button's current text and a destination URI parsed
 * during bind.
 */
package app.cards

import adapters.ComponentListAdapter
import adapters.ListItem
import android.net.Uri
import android.view.View
import components.CardType
import app.cards2.ComponentAction
import app.cards2.ComponentCatalog
import app.cards2.ComponentData
import components.ComponentEntry
import app.cards2.CardHolder as ComponentPresenter
import app.cards2.ContentBlock
import content.toReference
import app.ui.binding.CardGroupBinding
import io.reactivex.Observable
import lists.ComponentDiffCallback
import lists.createItems
import app.view.clicks.clicks
import app.view.ext.makeVisibleIfNotNullOrGone
import app.view.ext.makeVisibleIfOrGone

class GroupCardPresenter(
    view: View,
    private val cardCatalog: ComponentCatalog,
    private val groupRecyclerViewStylist: GroupRecyclerViewStylist,
) : ComponentPresenter {
    private val adapter = ComponentListAdapter(1, setOf(), ComponentDiffCallback())
    private val binding = CardGroupBinding.bind(view).cardContent

    init {
        binding.innerRecyclerView.adapter = adapter
        // A null item animator turns off RecyclerView's default change and move animations for the
        // inner list.
        binding.innerRecyclerView.itemAnimator = null
    }

    /**
     * Reads the adapter's current list at the moment of the call, so the position must lie within
     * the last submitted list; each element must be a ListItem wrapping a ComponentEntry.
     */
    private fun getCardAt(presenter: GroupCardPresenter, position: Int): ComponentEntry {
        return (presenter.adapter.currentList[position] as ListItem).component as ComponentEntry
    }

    override fun bind(cardData: ComponentData): Observable<*> {
        val card =
            cardData.content
                as ContentBlock.Card2.GridCard

        // View-more uses the first header action, while the footer below uses the last footer
        // action.
        val viewMoreItem = card.header?.actionGroup?.items?.firstOrNull()

        val viewMoreDestinationUri =
            if (viewMoreItem != null) Uri.parse(viewMoreItem.link) else null

        binding.cardTitle.makeVisibleIfNotNullOrGone(card.header?.title)

        // binding titles and content
        binding.viewMore.makeVisibleIfOrGone(viewMoreDestinationUri != null)
        val viewMoreText = viewMoreItem?.text
        // When the item has no text, the view keeps whatever text it already holds, which may come
        // from an earlier bind.
        if (viewMoreText != null) {
            binding.viewMore.text = viewMoreText
        }

        val footerItem = card.footer?.actionGroup?.items?.lastOrNull()

        val footerDestinationUri = Uri.parse(footerItem?.link ?: "")

        // The footer is shown only when an action exists and its parsed link is not Uri.EMPTY; the
        // URI is passed to the click stream in either case.
        if (footerItem != null && footerDestinationUri != Uri.EMPTY) {
            binding.footer.makeVisibleIfOrGone(true)
            binding.footer.text = footerItem.text
        } else {
            binding.footer.makeVisibleIfOrGone(false)
        }

        // The item provider looks positions up in this presenter's adapter, which the span lookup
        // consults per position; the list is submitted right after styling.
        this.groupRecyclerViewStylist.style(
            binding.innerRecyclerView,
            card.groupLayout.listType,
        ) {
            getCardAt(this, it)
        }

        adapter.submitList(
            createItems(
                ArrayList<ComponentData>(10).apply {
                    // Positions 0 to 9 become placeholders, and the PlaceholderPosition reference
                    // lets each placeholder's presenter stagger its animation by index.
                    for (i in 0..9) {
                        add(createPlaceholderCard(i))
                    }
                },
                adapter,
                cardCatalog,
            ),
        )

        return observeClicks(cardData, viewMoreDestinationUri, footerDestinationUri)
    }

    private fun observeClicks(
        cardData: ComponentData,
        viewMoreDestinationUri: Uri?,
        footerDestinationUri: Uri,
    ): Observable<*> {
        val footerCardActionStream =
            binding.footer
                .clicks()
                .map { createFooterCard(footerDestinationUri, cardData) }

        val viewMoreButtonStream =
            binding.viewMore
                .clicks()
                .map { createViewMoreCard(viewMoreDestinationUri, cardData) }

        return Observable.merge(
            adapter.actions(),
            footerCardActionStream,
            viewMoreButtonStream,
        )
    }

    private fun createFooterCard(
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

    private fun createViewMoreCard(
        destinationUri: Uri?,
        cardData: ComponentData,
    ): ComponentAction? {
        // Returns null when bind found no view-more item; the button is hidden in that case.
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

    private fun createPlaceholderCard(i: Int): ComponentData.ImageComponentData {
        return ComponentData.ImageComponentData(
            content =
                ContentBlock.Card2.CardPlaceholder(
                    id = i.toString(),
                ),
            style = CardType.STACKED,
            reference = PlaceholderPosition(i.toString(), i).toReference(),
        )
    }
}
