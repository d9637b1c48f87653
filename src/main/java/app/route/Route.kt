/*
 * Sealed destination identified by a path string that each subclass supplies.
 */
package app.route

sealed class Route(val path: String) : Destination()
