/*
 * Binds a note card from a Gallery block. The body text gets clickable link spans, and the title
 * is shown with a separator, or both are hidden. bind creates a new serialized PublishSubject on
 * each call, hands it to the link click handlers and returns it, so actions are emitted only when
 * a user taps a link. Links bound later never feed a subject returned by an earlier bind.
 */
package app.cards

import android.view.View
import app.cards2.CardHolder
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.Link2
import databinding.NoteCardBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import richtext.LinkItem
import richtext.LinkSpans
import richtext.setLinkedText
import app.view.ext.hide
import app.view.ext.setTextOrHide
import app.view.ext.show

class NoteCardHolder(view: View) : CardHolder {
    private val binding = NoteCardBinding.bind(view)

    /**
     * Each Link2 becomes a LinkItem at its positionStart and positionLength, and the block's
     * whenContentIsPresent items are placed ahead of them in the span list.
     */
    private fun bindNoteLinks(cardData: ComponentData, clickSubject: Subject<ComponentAction>) {
        val block = cardData.block as ContentBlock.Block.Gallery
        val links = block.links.map { link ->
            LinkItem(
                createNoteLink(
                    link = link,
                    clickSubject = clickSubject,
                    data = cardData
                ),
                link.positionStart,
                link.positionLength
            )
        }

        binding.noteText.apply {
            val whenContentIsPresent: List<LinkItem> = block.whenContentIsPresent
            val spanItems = whenContentIsPresent.plus(links)
            // Plain text is used when there are no spans or the text is empty, so setTextOrHide
            // can hide the view in the empty case.
            if (spanItems.isEmpty() || block.text.isEmpty()) {
                setTextOrHide(block.text)
            } else {
                setLinkedText(block.text, spanItems)
            }
        }
    }

    /**
     * A click on a rich link pushes a ComponentAction holding the link's url and the card data
     * into the subject that bind returns.
     */
    private fun createNoteLink(
        link: Link2,
        clickSubject: Subject<ComponentAction>,
        data: ComponentData
    ) = LinkSpans.Options(
        richLink = true,
        onClick = {
            clickSubject.onNext(
                ComponentAction(
                    content = link.url,
                    cardData = data
                )
            )
        }
    )

    private fun bindNoteTitle(title: String?) {
        // A blank title hides both the title and the separator, so no separator is left under a
        // missing heading.
        if (title.isNullOrBlank()) {
            binding.noteTitle.hide()
            binding.noteSeparator.hide()
        } else {
            binding.noteTitle.setTextOrHide(title)
            binding.noteSeparator.show()
        }
    }

    override fun bind(cardData: ComponentData): Observable<ComponentAction> {
        // toSerialized wraps the subject so that concurrent onNext calls reach subscribers one at
        // a time.
        val clickSubject = PublishSubject.create<ComponentAction>().toSerialized()
        bindNoteLinks(
            cardData = cardData,
            clickSubject = clickSubject
        )
        bindNoteTitle(
            title = (cardData.block as ContentBlock.Block.Gallery).title
        )
        return clickSubject
    }
}
