package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cards2.CardHolder
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ServiceComponent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * A RecyclerView list of components (a card group's inner list): each item is inflated from its
 * catalog component's layout and bound by that component's [CardHolder]; what the user does on
 * any bound card comes out of [actions]. [initialListSize] is the number of kinds of component the
 * list expects; the views of [nonRecyclableLayouts] are never recycled.
 */
class ComponentListAdapter(
    initialListSize: Int,
    private val nonRecyclableLayouts: Set<Int>,
    diffCallback: DiffUtil.ItemCallback<ListItem>,
) : ListAdapter<ListItem, ComponentListAdapter.ComponentViewHolder>(diffCallback) {

    private val actions = PublishSubject.create<ComponentAction>()

    // One view type for each catalog component met, its index here.
    private val viewTypes = ArrayList<ServiceComponent>(initialListSize)

    /** The actions of the bound cards, while they are bound. */
    fun actions(): Observable<ComponentAction> = actions.hide()

    override fun getItemViewType(position: Int): Int {
        val component = getItem(position).component.component
        val index = viewTypes.indexOf(component)
        if (index >= 0) return index
        viewTypes.add(component)
        return viewTypes.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val component = viewTypes[viewType]
        val view = LayoutInflater.from(parent.context).inflate(component.layout, parent, false)
        return ComponentViewHolder(view, component.factory(view)).apply {
            setIsRecyclable(component.layout !in nonRecyclableLayouts)
        }
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        holder.bind(getItem(position).component.data) { actions.onNext(it) }
    }

    override fun onViewRecycled(holder: ComponentViewHolder) {
        holder.unbind()
    }

    override fun onViewDetachedFromWindow(holder: ComponentViewHolder) {
        if (!holder.isRecyclable) holder.unbind()
    }

    /** A list item's view and the [cardHolder] that binds it. */
    class ComponentViewHolder(view: View, val cardHolder: CardHolder) : RecyclerView.ViewHolder(view) {

        private var binding: Disposable? = null

        fun bind(data: ComponentData, onAction: (ComponentAction) -> Unit) {
            binding?.dispose()
            binding = cardHolder.bindCard(data).ofType(ComponentAction::class.java).subscribe(onAction)
        }

        fun unbind() {
            binding?.dispose()
            binding = null
            cardHolder.release()
        }
    }
}
