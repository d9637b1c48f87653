package app.cards

import app.cards2.ComponentData
import app.ui.binding.ImmersiveCardBinding
import io.reactivex.Observable

/** Binds [cardData] into the immersive layout held by this binding; emits taps and inline actions. */
internal fun ImmersiveCardBinding.bindCard(cardData: ComponentData): Observable<*> =
    ImmersiveCardView(root).bindCard(cardData)
