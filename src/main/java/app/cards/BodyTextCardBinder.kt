/*
 * Binds a body-text card by treating the card's detail as a Body block and putting its text, style
 * ranges and links on an ExpandableTextView. bindCard sets the text appearance, builds the span
 * list, sets the text, then applies each ExpandableBehavior. Link taps are pushed into a fresh
 * serialized PublishSubject that bindCard returns, so callers see only taps made after they
 * subscribe.
 */
package app.cards

import android.view.View
import com.evtetec.widget.expandabletext.ExpandableTextView
import com.evtetec.widget.styleabletext.SpanStyle
import com.evtetec.widget.styleabletext.StyleRange
import com.evtetec.widget.styleabletext.TextAppearanceStylingProvider
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.Body as Banner
import app.cards2.CardHolder as EndpointKey
import component.ExpandableBehavior
import content.Link
import databinding.ComponentBodyBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import resources.Styles
import viewutils.applyText
import viewutils.getColorCompat

class BodyTextCardBinder(val rootView: View, destinationChooser: TextAppearanceStylingProvider? = null)
  : EndpointKey {

  private val binding = ComponentBodyBinding.bind(rootView)
  /**
   * Every cast of detail to Banner throws ClassCastException if the card carries another block
   * type. Expansion is switched on before the text is set, and the behavior loop runs last, so its
   * collapsible text is applied after bindBody.
   */
  override fun bindCard(cardData: ComponentData): Observable<ComponentAction> {
    val clicks = PublishSubject.create<ComponentAction>().toSerialized()
    binding.body.setEnableExpandableBehavior((cardData.detail as Banner).behaviors.any { it is ExpandableBehavior })
    applyTextStyle()
    bindBody(cardData, clicks)
    // When there are several ExpandableBehavior entries, each is applied in turn, so the last
    // one's collapseMaxLines and animation choice are the ones that remain.
    for (s in (cardData.detail as Banner).behaviors) {
      if (s is ExpandableBehavior) {
        applyExpandableBody(binding.body, (cardData.detail as Banner), s)
      }
    }

    return clicks
  }

  fun applyExpandableBody(view: ExpandableTextView, banner: Banner, expandableBehavior: ExpandableBehavior) {
    view.collapseMaxLines = expandableBehavior.collapseMaxLines

    if (expandableBehavior.animateHeight) {
      view.setupHeightAnimation()
    } else {
      view.setupOpacityAnimation()
    }

    // A null body text becomes an empty string here, while bindBody passes the null through
    // unchanged.
    view.setCollapsibleText(banner.text ?: "")
  }

  fun applyBodyTextAppearance() {
    binding.body.setTextAppearance(Styles.Prism_TextAppearance_T20_Alternative)
  }

  fun applyTextStyle() {
    applyBodyTextAppearance()
    binding.body.setTextColor(rootView.context.getColorCompat(android.R.attr.textColorSecondary))
  }

  fun bindBody(cardData: ComponentData, clicks: Subject<ComponentAction>) {
    val styleRanges = buildLinkRanges(cardData, clicks)
    val text = (cardData.detail as Banner).text

    // Styled text is used only when there is at least one range and the text is non-empty; for
    // example, one link on empty text still goes through applyText.
    if (!styleRanges.isEmpty() && !text.isNullOrEmpty()) {
      binding.body.setTextWithStyles(text, styleRanges)
    } else {
      binding.body.applyText(text)
    }
  }

  fun buildLinkRanges(cardData: ComponentData, clicks: Subject<ComponentAction>): MutableList<Any> {
    // The result lists the block's own styles first and then the link ranges, so two styles and
    // one link give three entries with the link last.
    val spans: MutableList<Any> = (cardData.detail as Banner).styles.toMutableList()
    val links = (cardData.detail as Banner).links.map { link ->
      StyleRange(createTapAction(link, clicks, cardData), link.start, link.end)
    }
    spans.addAll(links)
    spans.addAll(0, collectTexts((cardData.detail as Banner)).asSequence().filterNotNull().toList())

    return spans
  }

  // Reads the text but always yields an empty list.
  fun collectTexts(banner: Banner): List<Any> {
    val texts = ArrayList<Any>()
    banner.text
    return texts
  }

  private fun createTapAction(link: Link, clicks: Subject<ComponentAction>, cardData: ComponentData): SpanStyle.Clickable {
    // Each tap emits the link's action paired with the whole card data.
    return SpanStyle.Clickable(underline = true, tapAction = { clicks.onNext(ComponentAction(link.action, cardData)) })
  }
}
