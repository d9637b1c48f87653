/*
 * A sealed label type whose one case carries a plain name.
 */
package app.content

sealed class Label2 {
    class NameLabel(
           val name: String
          ) : Label2()
}
