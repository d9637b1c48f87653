/*
 * Scaling choice: either a linear peripheral factor, or None.
 */
package app.content

sealed class Scale() {

    data class LinearScale(val peripheralScale: Float) : Scale()

    data object None : Scale()
}
