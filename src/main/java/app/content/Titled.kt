/*
 * Interface requiring implementers to expose a read-only string title property.
 */
package app.content

interface Titled {
    val title: String
}
