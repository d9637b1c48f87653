/*
 * Binds a heading block whose text may contain links; each link becomes an underlined span, and
 * clicking it emits a ComponentAction carrying the link's own action payload. Each bind creates a
 * fresh subject and returns it, so only clicks made after the caller subscribes reach the caller.
 * The heading's text appearance is taken from the heading's style.
 */
package app.cards

import android.view.View
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.CardHolder as ComponentPresenter
import app.cards2.ContentBlock
import app.content.Link2
import databinding.HeadingBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import links.LinkSpan
import links.LinkSpanGroup
import links.applyLinks
import app.view.ext.showSkeleton

class LinkCardPresenter(view: View) : ComponentPresenter {
    private val binding = HeadingBinding.bind(view)

    override fun bind(cardData: ComponentData): Observable<*> {
        // Serialized so that onNext calls from different threads are delivered one at a time.
        val clickSubject = PublishSubject.create<ComponentAction>().toSerialized()

        with(binding.heading) {
            showSkeleton()
        }
        bindLinks(cardData, clickSubject)
        bindHeadingAppearance(cardData)
        return clickSubject
    }

    private fun bindLinks(
        cardData: ComponentData,
        clickSubject: Subject<ComponentAction>,
    ) {
        val items =
            (cardData.content as ContentBlock.Block.Heading2).links

        val mappedLinks =
            items
                .map { item ->
                    LinkSpanGroup(
                        target = createLinkItem(item, clickSubject, cardData),
                        text = item.text,
                        index = item.index,
                    )
                }

        // Without links, the heading text is set directly and no spans are applied.
        if (mappedLinks.isEmpty()) {
            binding.heading.text =
                (cardData.content as ContentBlock.Block.Heading2).text

            return
        }

        applyLinks(
            textView = binding.heading,
            textToFormat =
                (
                    cardData.content as
                        ContentBlock.Block.Heading2
                )
                    .text
                    ?: "",
            links = mappedLinks,
        )
    }

    /**
     * Each span's click handler captures this bind's subject and card data, so spans from an
     * earlier bind keep emitting to that bind's subject.
     */
    internal fun createLinkItem(
        link: Link2,
        clickSubject: Subject<ComponentAction>,
        data: ComponentData,
    ) = LinkSpan.Builder(underline = true, onClick = { onLinkClicked(clickSubject, link, data, it) })

    private fun bindHeadingAppearance(cardData: ComponentData) {
        val appearance =
            textAppearanceFor((cardData.content as ContentBlock.Block.Heading2).style)

        binding.heading.setTextAppearance(appearance)
    }

    private fun onLinkClicked(
        clickSubject: Subject<ComponentAction>,
        link: Link2,
        data: ComponentData,
        view: View,
    ) {
        // The payload is the link's own action, not one built from the heading.
        val action =
            ComponentAction(
                payload = link.action,
                componentData = data,
            )
        clickSubject.onNext(action)
    }
}
