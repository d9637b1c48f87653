/*
 * Shows a condensed card's primary text with three styled spans and turns taps on its trailing
 * card style part into component actions. Each bind creates a new subject, builds the spans around
 * it so the clickable span's lambda can push into it, and returns that subject as the card's
 * action stream.
 */
package feed.cards

import android.view.View
import androidx.core.content.ContextCompat
import app.cards2.CardHolder as CardPresenter
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2.CondensedCard
import databinding.BrowseCondensedCardBinding
import design.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import styledtext.StyledTextSpan
import styledtext.TextCase
import styledtext.TextSpans
import styledtext.setStyledText

/**
 * Card showing condensed text whose trailing card style part is upper-cased and clickable.
 */
internal class BrowseCondensedCard(
    private val view: View
) : CardPresenter {

    private val binding = BrowseCondensedCardBinding.bind(view)

    override fun bind(cardData: ComponentData): Observable<ComponentAction> {
        return binding.setupUI(cardData)
    }

    private fun BrowseCondensedCardBinding.setupUI(cardData: ComponentData): Observable<ComponentAction> {
        // A new subject per bind means each returned stream only gets clicks from the spans set in
        // that bind; toSerialized keeps onNext calls serialized.
        val actionAbsorber = PublishSubject.create<ComponentAction>().toSerialized()
        browseCondensedText.setStyledText(
            (cardData.content as CondensedCard).primaryText,
            createSpans(cardData, actionAbsorber)
        )
        return actionAbsorber
    }

    private fun createSpans(
        cardData: ComponentData,
        actionAbsorber: Subject<ComponentAction>
    ): List<StyledTextSpan> {
        val cardContent = cardData.content as CondensedCard
        val titleLength = cardContent.primaryText.length
        val cardStyleLength = cardContent.cardStyle.text.length
        // The card style text sits at the end of the primary text
        val cardStyleStart = titleLength - cardStyleLength

        // Upper-casing covers only the card style part, from cardStyleStart for cardStyleLength
        // characters.
        val caseSpan = StyledTextSpan(TextSpans.Case(TextCase.UPPERCASE), cardStyleStart, cardStyleLength)

        val textAppearanceSpan = TextSpans.Appearance(R.style.Prism_TextAppearance_T10)
        // The text appearance covers the whole primary text, starting at 0.
        val headLineSpan = StyledTextSpan(textAppearanceSpan, 0, titleLength)

        val cardColor = ContextCompat.getColor(view.context, R.color.blue_50)
        val cardStyleSpan = StyledTextSpan(
            TextSpans.Clickable(cardColor, manualInvalidateOnClick = true) {
                actionAbsorber.onNext(
                    ComponentAction(
                        ComponentAction.ActionPayload(cardContent.cardStyle.text, cardContent.tapAction),
                        cardData
                    )
                )
            },
            cardStyleStart,
            cardStyleLength
        )

        return listOf(caseSpan, headLineSpan, cardStyleSpan)
    }
}
