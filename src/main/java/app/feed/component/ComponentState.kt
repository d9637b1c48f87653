/*
 * Sealed component state type; Empty2 is a stateless object case.
 */
package app.feed.component

sealed class ComponentState {
  object Empty2 : ComponentState()
}
