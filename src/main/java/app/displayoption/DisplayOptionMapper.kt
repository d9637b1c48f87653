package app.displayoption

import adapters.ComponentListAdapter
import adapters.ListItem
import android.view.View
import android.widget.CheckedTextView
import app.cards2.CardHolder
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.cards2.ServiceComponent
import components.ComponentEntry
import displayoptions.DisplayOptionDetail
import io.reactivex.Observable
import prinotia.R

/**
 * The rows of the display-option sheet: each option is a checkable row whose tap sends a
 * [ComponentAction] for the option's type (the display-options uri with the type in its query).
 */
object DisplayOptionMapper {

    /** The catalog component that draws a display-option row. */
    fun displayOptionComponentDetail(): ServiceComponent =
        ServiceComponent(R.layout.display_option_item) { view -> DisplayOptionCardHolder(view as CheckedTextView) }

    /** The list item that [adapter] draws for [entry]. */
    @Suppress("UNUSED_PARAMETER")
    fun toItem(entry: ComponentEntry, adapter: ComponentListAdapter): ListItem = ListItem(entry)

    private class DisplayOptionCardHolder(private val view: CheckedTextView) : CardHolder {

        override fun bind2(cardData: ComponentData): Observable<*> {
            val detail = cardData.block as? DisplayOptionDetail ?: return Observable.empty<Any>()
            view.text = detail.title
            view.isChecked = detail.selected
            val uri = ComponentActionUris.displayOptions.buildUpon()
                .appendQueryParameter("type", detail.displayType)
                .build()
            return Observable.create<ComponentAction> { emitter ->
                view.setOnClickListener { emitter.onNext(ComponentAction(uri, cardData)) }
                emitter.setCancellable { view.setOnClickListener(null as View.OnClickListener?) }
            }
        }
    }
}
