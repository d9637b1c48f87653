/*
 * Binds a row that opens a page: it shows the page title, derives a subtitle from the page's
 * sections and emits the page itself as the click event. Each section is a stream; for each value
 * it yields while subscribed, bindSubtitles finds the option whose key equals pageSubTitle and
 * binds that option's title. Accessibility text, joined from the title and subtitle, is refreshed
 * after every subtitle bind and once more at the end of bindData.
 */
package ui.settings.items

import android.view.View
import androidx.viewbinding.ViewBinding
import app.config3.PageContent
import app.core2.ViewBindingCardItem
import app.resources.LayoutResIds
import io.reactivex.subjects.PublishSubject
import actions.UiAction
import databinding.PageBinding
import qx.SettingsSection
import extensions.bindText
import extensions.joinedText
import extensions.setAccessibilityText

class PageItem : ViewBindingCardItem() {

    override fun getLayoutRes(): Int = LayoutResIds.settings_page_item

    override fun bindView(
        viewBinder: ViewBinding,
        data: Any?,
        cardCardEvent: PublishSubject<*>,
    ) = bindData(viewBinder, data as PageContent, cardCardEvent as PublishSubject<UiAction.ActionEvent>)

    override fun createBinding(view: View): ViewBinding = PageBinding.bind(view)

    fun bindData(
        viewBinder: ViewBinding,
        data: PageContent,
        cardCardEvent: PublishSubject<UiAction.ActionEvent>,
    ) {
        require(viewBinder is PageBinding)

        viewBinder.title.text = data.pageTitle
        // With a null page no section is read, and a click still emits an event carrying the null
        // page.
        data.page?.let {
            it.sections.forEach { maybe ->
                // Only a value delivered synchronously is applied; the subscription is disposed right away.
                maybe.subscribe { section ->
                    bindSubtitles(viewBinder, data, section)
                }.dispose()
            }
        }
        // Runs even when no section bound a subtitle, so the description reflects the title and
        // whatever subtitle the view already holds.
        viewBinder.applyAccessibility()

        viewBinder.root.setOnClickListener { view ->
            cardCardEvent.onNext(UiAction.ActionEvent(data.page))
        }
    }

    private fun bindSubtitles(
        viewBinder: ViewBinding,
        data: PageContent,
        section: SettingsSection,
    ) {
        // Every row rebinds the subtitle taken from the last row with a matching option, or null
        // when no row matches.
        val matchedTitle = section.rows.mapNotNull { row ->
            row.options?.find { option -> option.key == data.pageSubTitle }?.title
        }.lastOrNull()
        // Every iteration binds the same matchedTitle, so one row gives the same result as many; a
        // section with no rows leaves the subtitle untouched.
        section.rows.forEach { row ->
            with(viewBinder as PageBinding) {
                subTitle.bindText(
                    matchedTitle
                )

                applyAccessibility()
            }
        }
    }

    private fun PageBinding.applyAccessibility() {
        val accessibleTextViews = listOf(
            title,
            subTitle,
        )

        // Joins the title and subtitle texts and sets them on the root through
        // setAccessibilityText.
        root.setAccessibilityText(accessibleTextViews.joinedText)
    }
}
