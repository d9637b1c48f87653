/*
 * Binds a settings button card: it wraps an existing view as CardBinding, sets both button labels
 * from SettingsContent, and makes each button push a UiAction.ActionEvent with that content into
 * the subject handed to the bind function.
 */
package settings

import android.view.View
import androidx.viewbinding.ViewBinding
import databinding.CardBinding
import io.reactivex.subjects.PublishSubject
import app.config3.SettingsContent
import actions.UiAction
import viewextensions.setAccessibilityFocus

class ActionCardBinder {
  fun createBinder(view: View): ViewBinding {
    return CardBinding.bind(view)
  }

  fun cardBinder(
  ): Function3<ViewBinding, @JvmSuppressWildcards SettingsContent, @JvmSuppressWildcards PublishSubject<UiAction>, Unit> = ::bindCardData

  private fun bindCardData(viewBinder: ViewBinding, data: SettingsContent, cardCardEvent: PublishSubject<UiAction>) {
    // require throws IllegalArgumentException if the binding came from some createBinder other
    // than this class's.
    require(viewBinder is CardBinding)
    with(viewBinder) {
      primaryButton.text = data.title
      primaryButton.setOnClickListener {
        onPrimaryClick(cardCardEvent, data, it)
      }
      secondaryButton.text = data.subTitle
      secondaryButton.setOnClickListener {
        onSecondaryClick(cardCardEvent, data, it)
      }
      root.setAccessibilityFocus()
    }
  }

  private fun onPrimaryClick(
    subject: PublishSubject<UiAction>,
    data: SettingsContent,
    view: View,
  ) {
    subject.onNext(UiAction.ActionEvent(data))
  }

  private fun onSecondaryClick(
    subject: PublishSubject<UiAction>,
    data: SettingsContent,
    view: View,
  ) {
    // Sends the same ActionEvent as onPrimaryClick, so subscribers receive identical events from
    // either button.
    subject.onNext(UiAction.ActionEvent(data))
  }
}
