package app.image

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.Flow

/** Hands on the size an image is laid out at: [emit] a flow of sizes, [collect] the first known one. */
internal interface Relay {
    fun emit(arguments: Flow<Size>)

    suspend fun collect(): coil3.size.Size
}
