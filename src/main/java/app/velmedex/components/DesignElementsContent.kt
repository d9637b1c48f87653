package app.velmedex.components

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

// Layout content that registers the measurer's design elements before emitting the content
class DesignElementsContent(val measurer: Measurer, val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Runs on every composition of this lambda, always ahead of content().
        measurer.createDesignElements()
        content()
    }
}
