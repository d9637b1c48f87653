/*
 * Hands each scroll progress value straight to the view, unchanged.
 */
package prinotia.view

internal class ScrollProgressRelay(private val prinoTiaView: PrinoTiaView) {
  fun forwardScrollProgress(progress: Int) {
    prinoTiaView.onScrollProgress(progress)
  }
}
