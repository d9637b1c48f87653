package lists

import adapters.ListItem
import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items by their block's id (the same item) and by their whole data (nothing to
 * bind again).
 */
class ComponentDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.component.data.block.id == newItem.component.data.block.id

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.component.data == newItem.component.data
}
