/*
 * Sealed root type for navigation targets; Route is one subtype.
 */
package app.route

sealed class Destination
