/*
 * Entity2 and its helpers hold the data for one entity page, and every class here compares by
 * value over all of its fields. Equality, hashing and printing are written by hand, and each
 * covers the same nine fields. That includes the private metaData and reflection, so two instances
 * that differ only in those are still unequal.
 */
package entity

import app.cards2.ComponentData
import app.content.ComponentMetadata
import app.content.Identifiable
import app.content.Metadata2

class Entity2(
    override val id: String,
    val lead: ComponentData?,
    val data: List<Any>,
    private val metaData: Metadata2?,
    val pageInfo: ComponentMetadata?,
    private val reflection: String?,
    val title: String?,
    val collation: SortFilterState,
    val selectedSort: EntitySortItem?
) : Identifiable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Entity2) return false

        if (id != other.id) return false
        if (lead != other.lead) return false
        if (data != other.data) return false
        if (metaData != other.metaData) return false
        if (pageInfo != other.pageInfo) return false
        if (reflection != other.reflection) return false
        if (title != other.title) return false
        if (collation != other.collation) return false
        if (selectedSort != other.selectedSort) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with the factor 31, and a null field adds 0. So
     * a null lead adds nothing to that step, and equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (lead?.hashCode() ?: 0)
        result = 31 * result + data.hashCode()
        result = 31 * result + (metaData?.hashCode() ?: 0)
        result = 31 * result + (pageInfo?.hashCode() ?: 0)
        result = 31 * result + (reflection?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + collation.hashCode()
        result = 31 * result + (selectedSort?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed prefix is "Entity(", not the class name.
     */
    override fun toString(): String {
        return "Entity(id=$id, lead=$lead, data=$data, metaData=$metaData, pageInfo=$pageInfo, reflection=$reflection, title=$title, collation=$collation," +
                " selectedSort=$selectedSort)"
    }
}
