package pinwheel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.PinwheelDelegate
import app.list.holder.ListViewHolder
import delegates.PinwheelDelegateAdapter
import io.reactivex.subjects.PublishSubject

/**
 * The list of cards: each card is made and bound by its own delegate, and sends what the user does
 * with it to [cardEvents].
 */
class PinwheelAdapter(val cardEvents: PublishSubject<Any>) : RecyclerView.Adapter<ListViewHolder>() {
    /** A list whose cards carry delegates picked from [delegates] (as SettingsItemMapper picks them). */
    constructor(@Suppress("UNUSED_PARAMETER") delegates: PinwheelDelegateAdapter, cardEvents: PublishSubject<Any>) : this(cardEvents)

    private var items: List<PinwheelDataItem> = emptyList()
    private val viewTypes = ArrayList<PinwheelDelegate>()

    /** Shows [cards]; those without a delegate are left out. */
    fun setItems(cards: List<PinwheelDataItem>) {
        items = cards.filter { it.delegate != null }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val delegate = items[position].delegate!!
        return viewTypes.indexOf(delegate).takeIf { it >= 0 } ?: viewTypes.size.also { viewTypes.add(delegate) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder =
        viewTypes[viewType].createHolder(parent.context, parent)

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val item = items[position]
        item.delegate!!.bind3(holder, item.data, cardEvents)
        item.delegate.onBindHolder(holder)
        holder.markBound()
    }
}
