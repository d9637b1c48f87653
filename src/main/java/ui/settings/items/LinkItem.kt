/*
 * Binds a link row with a title, an optional subtitle and a chevron, builds the row's content
 * description from both text views, and emits the content as an action event on tap. bindData
 * fills the views first and updates accessibility afterwards, so the description reads the new
 * text.
 */
package ui.settings.items

import android.view.View
import androidx.viewbinding.ViewBinding
import app.config3.SettingsContent
import app.core2.ViewBindingCardItem
import app.resources.LayoutResIds
import io.reactivex.subjects.PublishSubject
import actions.UiAction
import databinding.LinkBinding
import extensions.joinedText
import extensions.setAccessibleFocus
import extensions.setChevronEnabled

class LinkItem : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = LayoutResIds.settings_link_item

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as SettingsContent, cardCardEvent as PublishSubject<UiAction.ActionEvent>)

    override fun createBinding(view: View): ViewBinding = LinkBinding.bind(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: SettingsContent,
        cardCardEvent: PublishSubject<UiAction.ActionEvent>,
    ) {
        require(viewBinder is LinkBinding)

        viewBinder.title.text = data.title

        viewBinder.chevron.setChevronEnabled(data.isEnabled)
        // A null subtitle hides the view with GONE so it takes no space; a non-null one, even an
        // empty one, is shown.
        if (data.subTitle != null) {
            viewBinder.subtitle.text = data.subTitle
            viewBinder.subtitle.visibility = View.VISIBLE
        } else {
            viewBinder.subtitle.visibility = View.GONE
        }

        // Must follow the title and subtitle updates, because the description is read from those
        // views.
        viewBinder.updateContentDescription()

        viewBinder.root.setOnClickListener { view ->
            cardCardEvent.onNext(UiAction.ActionEvent(data))
        }
    }

    private fun LinkBinding.updateContentDescription() {
        val accessibleTextViews = listOf(
            title,
            subtitle,
        )

        // Joins the text of both views through joinedText into one spoken description for the
        // whole row.
        root.contentDescription = accessibleTextViews.joinedText
        root.setAccessibleFocus()
    }
}
