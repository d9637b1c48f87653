package app.cards

import android.view.View
import app.ui.binding.ImmersiveCardBinding
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.CardHolder as EndpointKey
import io.reactivex.Observable
import app.view.clicks.clicks
import app.view.ext.setTextOrHide
import app.card.ui.bindExclusiveBadgeWithDefaults
import app.card.ui.bindInlineActionForLayout
import app.card.ui.bindMediaBadge
import app.card.ui.bindStateBadge
import app.card.ui.formatSubtitle
import app.card.ui.loadImageForDevice
import app.card.ui.observeInlineActionForLayout
import app.cards.HeadlineUtils.bindHeadline
import app.cards.HeadlineUtils.getHeadlineLogo

/**
 * Binds a grid card into the immersive layout (image, headline, badges, subtitle and inline
 * action) and returns a stream of component actions. Root taps and inline action events are merged
 * into that one stream. Each tap carries the card's primary text, its tap action and the original
 * card data.
 */
class ImmersiveCardView(view: View) : EndpointKey {
  private val binding: ImmersiveCardBinding = ImmersiveCardBinding.bind(view)

  override fun bindCard(cardData: ComponentData): Observable<*> {
    with(binding) {
      return bindImmersive(binding = this, cardData)
    }
  }

  private fun bindImmersive(
    binding: ImmersiveCardBinding,
    cardData: ComponentData
  ): Observable<ComponentAction> {
    // Throws ClassCastException if the data holds any other content type.
    val immersiveCard = cardData.content as ContentBlock.Card2.GridCard
    binding.immersiveImageView.loadImageForDevice(
      imageUrl = immersiveCard.thumbnail,
      aspectRatio = immersiveCard.deviceAspectRatio
    )
    bindHeadline(
      headlineText = immersiveCard.primaryText,
      headlineTextView = binding.immersiveHeadlineText,
      headlineLogo = immersiveCard.titleLogoUrl,
      headlineLogoImageView = binding.imageTitleLogo
    )
    bindMediaBadge(immersiveCard.mediaBadge, binding.immersiveBadge)
    binding.stateBinding.bindStateBadge(immersiveCard.stateBadge.state)
    bindExclusiveBadgeWithDefaults(immersiveCard.availabilityBadge, binding.subscriberExclusiveBadge)
    binding.immersiveDetailTag.setTextOrHide(immersiveCard.formatSubtitle())

    // The same logo item, possibly null, goes to both the inline layout binder and its event
    // observer, so the layout and the events it produces come from one value.
    val headlineLogo = immersiveCard.getHeadlineLogo()
    binding.inlineBinding.bindInlineActionForLayout(headlineLogo)

    // The tap payload captures this card's text and action at bind time; a rebind builds a new
    // stream with the new card's values.
    val tapEvents = binding.root.clicks()
      .map { ComponentAction(ComponentAction.ActionPayload(immersiveCard.primaryText, immersiveCard.tapAction), cardData) }
    val actionEvents = binding.inlineBinding.observeInlineActionForLayout(headlineLogo, cardData)

    return Observable.merge(tapEvents, actionEvents)
  }
}
