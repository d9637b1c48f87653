/*
 * Interface requiring implementers to expose a read-only string id property.
 */
package app.content

interface Identifiable {
    val id: String
}
